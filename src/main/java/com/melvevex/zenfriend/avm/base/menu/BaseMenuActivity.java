package com.melvevex.zenfriend.avm.base.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.avm.base.menu.base.MenuFactory;
import com.melvevex.zenfriend.avm.base.menu.base.MenuInterface;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

import java.util.HashMap;
import java.util.Stack;
import java.util.UUID;

/**
 * This class is for activity that have menu. You must implement this class and set in getFactory() your MenuFactory.
 */
public abstract class BaseMenuActivity extends BaseActivity {
    private static final String TAG = BaseActivity.class.getName();
    //key for save in bundle
    public static final String KEY_BUNDLE_STACKS = TAG + ".key_bundle_STACKS";
    public static final String KEY_BUNDLE_TAB    = TAG + ".key_bundle_TAB";
    public static final String KEY_BUNDLE_TAB_NAME = TAG + ".key_bundle_TAB_NAME";


    /**
     * One stack of fragment tags per menu tab. The bottom entry is the tab's name(); entries above
     * it are UUID tags from addFragment. The whole map goes into the bundle, so keys and values
     * must stay Serializable.
     */
    private HashMap<MenuInterface, Stack<String>> backStacks;
    private boolean needRestore;
    private MenuInterface current;
    private boolean dialogActivity;
    private final AVMApplicationCache cacheGUI = AVMApplicationCache.cacheGUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the stacks come back from the bundle. Otherwise every factory entry starts
        // with a stack holding only its own name.
        if (savedInstanceState != null) {
            backStacks = (HashMap<MenuInterface, Stack<String>>) savedInstanceState.getSerializable(KEY_BUNDLE_STACKS);
        } else {
            backStacks = new HashMap<>();
            for (MenuInterface menu : getFactory().values()) {
                addToStack(menu);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        try {
            dialogActivity = false;
            // Re-shows the top of the current tab's stack. backStacks must hold a stack for every
            // tab getCurrentTabTag can return.
            current = getCurrentTabTag();
            Stack<String> stack = backStacks.get(current);
            if (!stack.isEmpty()) {
                attach(stack.peek());
            }
        } catch (ClassCastException e) {
            // A ClassCastException is only logged, and the screen is left as it is.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved tab is handed to the subclass before any fragment is re-shown.
        setSavedTab((MenuInterface) savedInstanceState.getSerializable(KEY_BUNDLE_TAB));
        getSupportFragmentManager().beginTransaction().commit();
        if (needRestore) {
            Stack<String> stack = backStacks.get(current);
            if (!stack.isEmpty()) {
                attach(stack.peek());
            }
            needRestore = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab goes into the bundle and, by name, into the persistent cache, where
        // getSavedMenuName can read it without a bundle.
        outState.putSerializable(KEY_BUNDLE_TAB, getCurrentTabTag());
        outState.putSerializable(KEY_BUNDLE_STACKS, backStacks);
        cacheGUI.putString(KEY_BUNDLE_TAB_NAME, getCurrentTabTag().name()).commit();
    }

    /**
     * If back is pressed, pops the current stack.
     * If the stack is (or becomes) empty, calls super,
     * otherwise removes the top Fragment and shows the next one.
     */
    @Override
    public void onBackPressed() {
        // Worked example: with [NEWS, u1], back pops u1, removes its fragment and shows NEWS. With
        // [NEWS], back pops NEWS, leaves the stack empty and finishes through super.
        Stack<String> stack = backStacks.get(getCurrentTabTag());
        if (stack.isEmpty()) {
            super.onBackPressed();
            return;
        }
        String tag = stack.pop();
        if (stack.isEmpty()) {
            super.onBackPressed();
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(tag)).commit();
        showFragment(stack);
    }

    /**
     * Call for clear all backStack.
     */
    @Override
    public void clearBackStack() {
        // Overrides the broadcast version in BaseActivity. Only the current tab is reset, to its
        // root name, and its fragment is rebuilt. removeAllCurrent must run first because it reads
        // the old stack.
        MenuInterface current = getCurrentTabTag();
        removeAllCurrent();
        addToStack(current);

        if (current.getFragment() != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getFrameLayout(), current.getFragment(), current.name())
                    .commit();
        }
    }

    /**
     * Call when you will start dialog Activity.
     */
    public void isStartDialogActivity() {
        // Sets the flag that onResume clears again.
        dialogActivity = true;
    }

    /**
     * Clear saved tab.
     */
    public void clearTab() {
        cacheGUI.remove(KEY_BUNDLE_TAB_NAME);
    }

    /**
     * Add fragment to current tab.
     *
     * @param fragment  Fragment to open.
     */
    public void addFragment(Fragment fragment) {
        addFragment(fragment, true);
    }

    /**
     * Add fragment to current tab.
     *
     * @param fragment   Fragment to open.
     * @param addToBackStack {@code true} for add new to stack, {@code false} for replace current Fragment.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        // With addToBackStack false, the top tag is replaced instead of pushed.
        Stack<String> stack = backStacks.get(getCurrentTabTag());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        addFragment(fragment, stack, transaction, addToBackStack);
        transaction.commit();
    }

    protected abstract MenuFactory<?> getFactory();

    protected abstract MenuInterface getCurrentTabTag();

    protected abstract int getFrameLayout();

    protected abstract void setSavedTab(MenuInterface savedTab);

    public void clearBackStack(MenuInterface current) {
        removeAllCurrent();
        addToStack(current);

        if (current.getFragment() != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getFrameLayout(), current.getFragment(), current.name())
                    .commit();
        }
    }

    protected String getSavedMenuName() {
        // Returns null when no tab name was ever saved; onSaveInstanceState writes the value.
        String tabNameForRestore = null;
        if (cacheGUI.contains(KEY_BUNDLE_TAB_NAME)) {
            tabNameForRestore = cacheGUI.getString(KEY_BUNDLE_TAB_NAME, null);
        }
        return tabNameForRestore;
    }

    protected void addToStack(MenuInterface menu) {
        // Resets a tab to just its root entry. The old stack is cleared as well, so any caller
        // still holding it sees it empty.
        if (backStacks.containsKey(menu)) {
            backStacks.get(menu).clear();
        }
        Stack<String> stack = new Stack<>();
        stack.add(menu.name());

        backStacks.put(menu, stack);
    }

    /**
     * Call for attach {@link android.support.v4.app.Fragment } after detach or set what {@link android.support.v4.app.Fragment } iss top.
     *
     * @param tag {@link android.support.v4.app.Fragment } tag.
     */
    protected void attach(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // Detaching and then attaching in one transaction makes the fragment rebuild its view
            // even if it was already attached.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isDetached()) {
                transaction.detach(fragment);
            }
            transaction.attach(fragment);
            transaction.show(fragment);
            transaction.commit();
            Log.d(TAG, "attach " + fragment.getClass().getName());
        } else {
            // No fragment with this tag yet: create it from the menu factory
            if (getFactory().valueOf(tag) != null) {
                Fragment newFragment = getFactory().valueOf(tag).getFragment();
                if (newFragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(getFrameLayout(), newFragment, tag).commit();
                    Log.d(TAG, "attach new " + newFragment.getClass().getName());
                }
            }
        }
    }

    /**
     * Detach {@link android.support.v4.app.Fragment } for not active tab.
     */
    protected void detach(String tag) {
        // Detach plus hide keeps the fragment in the manager under its tag, so attach can bring it
        // back. An unknown tag does nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            transaction.detach(fragment);
            transaction.hide(fragment);
            transaction.commit();
            Log.d(TAG, "detach " + fragment.getClass().getName());
        }
    }

    /**
     * @return current stack for current tab.
     */
    protected Stack<String> getCurrentStack() {
        return backStacks.get(getCurrentTabTag());
    }

    /**
     * Adds a new fragment to the current tab. Method builds a new TAG and inserts it in the current tab backstack.
     *
     * @param fragment fragment to add.
     * @param backStack     current backstack.
     * @param transaction   transaction in which the fragment is added; the caller commits it.
     * @param addToBackStack    {@code true} pushes the new {@code TAG }, {@code false} replaces the top {@code TAG } with the new one.
     */
    protected void addFragment(Fragment fragment, Stack<String> backStack, FragmentTransaction transaction, boolean addToBackStack) {
        // The old top is detached in its own committed transaction, separate from the caller's
        // transaction that adds the new fragment.
        if (!backStack.isEmpty()) {
            String oldTag = backStack.peek();
            detach(oldTag);
        }
        // A random UUID tag means repeated adds of the same class never collide in
        // findFragmentByTag.
        String newTag = UUID.randomUUID().toString();
        transaction.add(getFrameLayout(), fragment, newTag);
        if (addToBackStack) {
            backStack.push(newTag);
        } else {
            // Example: [NEWS, u1] becomes [NEWS, u2]; [NEWS] alone becomes [u2]. The dropped tag's
            // fragment is only detached, not removed.
            if (!backStack.isEmpty()) {
                backStack.pop();
            }
            backStack.push(newTag);
        }
    }

    /**
     * Method for show {@link android.support.v4.app.Fragment }
     *
     * @param stack Stack of child fragment
     */
    protected void showFragment(Stack<String> stack) {
        // The stack must be non-empty, or peek throws EmptyStackException.
        String tag = stack.peek();
        attach(tag);
    }

    // Getters - Setters

    protected Stack<String> getBackStack(MenuInterface tabKey) {
        return backStacks.get(tabKey);
    }

    /**
     * Detach all {@link android.support.v4.app.Fragment } in current tab.
     */
    protected void detachAllCurrent() {
        // Detaches every fragment of the tab but leaves the stack untouched. A missing stack logs
        // a trace and throws nothing.
        if (backStacks.get(getCurrentTabTag()) instanceof Stack) {
            Stack<String> tagStack = backStacks.get(getCurrentTabTag());
            if (tagStack != null) {
                for (String tag : tagStack) {
                    detach(tag);
                }
            }
        } else {
            new ClassCastException().printStackTrace();
        }

    }

    /**
     * Remove all {@link android.support.v4.app.Fragment } in current tab before the stack is reset.
     */
    protected void removeAllCurrent() {
        // The stack itself is left for the caller to reset, as clearBackStack does with
        // addToStack.
        if (backStacks.get(getCurrentTabTag()) instanceof Stack) {
            Stack<String> tagStack = backStacks.get(getCurrentTabTag());
            if (tagStack != null) {
                for (String tag : tagStack) {
                    remove(tag);
                }
            }
        } else {
            new ClassCastException().printStackTrace();
        }
    }

    protected void remove(String tag) {
        // Unlike detach, this drops the fragment from the manager, so its tag no longer resolves.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commit();
            Log.d(TAG, "detach " + fragment.getClass().getName());
        }
    }
}
