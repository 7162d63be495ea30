// Stand-in for com.uservoice.uservoicesdk.Config of the UserVoice feedback SDK, which no registry
// here serves. Only the members the app calls: it keeps the site and the two switches.
package com.uservoice.uservoicesdk;

public class Config {

    private final String site;
    private boolean showForum = true;
    private boolean showPostIdea = true;

    public Config(String site) {
        this.site = site;
    }

    public void setShowForum(boolean showForum) {
        this.showForum = showForum;
    }

    public void setShowPostIdea(boolean showPostIdea) {
        this.showPostIdea = showPostIdea;
    }

    @Override
    public String toString() {
        return site + " (forum " + (showForum ? "on" : "off") + ", post idea " + (showPostIdea ? "on" : "off") + ")";
    }
}
