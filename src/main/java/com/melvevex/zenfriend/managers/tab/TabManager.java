package com.melvevex.zenfriend.managers.tab;

/**
 * Handles global-wide selected <code>Tab</code>.
 */
public class TabManager {
    /**
     * Null until setTab is first called, and setTab accepts null. Access is unsynchronized, so
     * concurrent writers race.
     */
    private Integer tabId;
    private static TabManager instance;

    private TabManager() {

    }

    public static TabManager getInstance() {
        synchronized (TabManager.class) {
            if (instance == null) {
                instance = new TabManager();
            }
            return instance;
        }
    }

    /**
     * Gets the <code>tabId</code> set by <code>setTab</code>
     *
     * @return app's current tab
     * @see TabManager#setTab(Integer)
     */
    public Integer getTabId() {
        return tabId;
    }

    /**
     * Assigns <code>tabId</code> as the global-wide selected <code>Tab</code>.
     *
     * @param tabId tab numeric representation
     */
    public void setTab(Integer tabId) {
        this.tabId = tabId;
    }

}
