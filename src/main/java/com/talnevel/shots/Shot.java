package com.talnevel.shots;

// Base of a camera shot: a name and a human-readable description.
public abstract class Shot {
    protected final String Name;
    protected final String Description;

    /**
     * Both values are stored as given; neither is checked for null here.
     */
    public Shot(final String shotName, final String shotDescription) {
        this.Name = shotName;
        this.Description = shotDescription;
    }
}
