package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code client.gui.screen.NoticeScreen}: title, notice and a Back button. */
public class class_403 extends class_437 {
    private final Runnable action;
    private final class_2561 notice;

    public class_403(Runnable action, class_2561 title, class_2561 notice) {
        super(title);
        this.action = action;
        this.notice = notice;
    }

    public class_2561 notice() {
        return notice;
    }

    /** Presses the Back button. */
    public void pressBack() {
        action.run();
    }
}
