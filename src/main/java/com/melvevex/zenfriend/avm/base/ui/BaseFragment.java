package com.melvevex.zenfriend.avm.base.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melvevex.zenfriend.avm.base.AVMApplicationCache;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads session state from AVMApplicationCache on every start, saves it on every stop, and closes
 * registered Closeables on destroy.
 */
public class BaseFragment extends Fragment {
    private boolean active;

    public Set<Closeable> closeableList = new HashSet<>();

    private AVMApplicationCache cacheGUI = AVMApplicationCache.cacheGUI;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, not only after recreation, so subclasses reload from the cache
        // whenever the fragment becomes visible.
        onRestoreSessionState(cacheGUI);
    }

    @Override
    public void onStop() {
        // Subclass state is written first and then committed once, before super.onStop.
        onSaveSessionState(cacheGUI);
        cacheGUI.commit();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAllTask();
    }


    /**
     * Shortcut for findViewById() on the Fragment's root View.
     *
     * @param id id of View.
     * @return View or <code>null</code>.
     */
    protected View findViewById(int id) {
        // getView() is null before onCreateView and after onDestroyView; calling this then throws.
        return getView().findViewById(id);
    }

    protected void addCloseable(Closeable closeable) {
        closeableList.add(closeable);
    }

    protected void cancelAllTask() {
        // Only IOException and NullPointerException are caught. Any other exception escapes and
        // ends the loop.
        for (Closeable closeable : closeableList) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method replace current Fragment on incoming Fragment.
     *
     * @param containerId  Id ViewGroup in Activity.
     * @param fragment     Fragment to add.
     * @param addBackStack if {@value true } Fragment add to stack.
     */
    protected void replaceFragment(int containerId, Fragment fragment, boolean addBackStack) {
        String tag = fragment.getClass().getName();
        replaceFragment(containerId, fragment, tag, addBackStack);
    }

    /**
     * This method replace current Fragment on incoming Fragment.
     *
     * @param containerId  Id ViewGroup in Activity.
     * @param fragment     Fragment to add.
     * @param tag          Tag for Fragment.
     * @param addBackStack if {@value true } Fragment add to stack.
     */
    protected void replaceFragment(int containerId, Fragment fragment, String tag, boolean addBackStack) {
        if (fragment == null || tag == null) {
            throw new NullPointerException("Params: fragment or tag, can not be null. Method: replaceFragment().");
        }
        // Uses the manager this fragment belongs to, not its child manager.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    protected void onSaveSessionState(AVMApplicationCache cache) {
        // active is false from onStop until the next onStart; overrides should call super to keep
        // it in step.
        active = false;
    }

    protected void onRestoreSessionState(AVMApplicationCache cache) {
        active = true;
    }
}
