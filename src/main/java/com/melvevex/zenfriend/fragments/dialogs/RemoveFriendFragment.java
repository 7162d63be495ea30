package com.melvevex.zenfriend.fragments.dialogs;

import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;

/**
 * Dialog that asks for confirmation before removing a friend.
 */
public class RemoveFriendFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private static final String FIRST_NAME_KEY = "userFirstName";
    private static final String FRIEND_ID_KEY = "friendId";
    private static final String VIEW_POSITION_KEY = "viewPosition";
    /**
     * Sentinel for "no list position given". A real position of -1 would be routed the same way,
     * to the profile listener.
     */
    private static final int EMPTY_LIST_VIEW_POSITION = -1;

    /**
     * Classes that call this custom dialog must implement this listener in order to receive events
     */
    public interface OnRemoveFriendListListener {
        void onRemoveFriendList(int friendId, int viewPosition);
    }

    /**
     * Classes that call this custom dialog without a view position must implement this listener in order to receive events
     */
    public interface OnRemoveFriendProfileListener {
        void onRemoveFriendProfile(int friendId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remove_friend, null);

        view.findViewById(R.id.likes_activity_fragment_yes_button).setOnClickListener(this);
        view.findViewById(R.id.likes_activity_fragment_no_button).setOnClickListener(this);

        FontTextView message = view.findViewById(R.id.dialog_remove_friend_text_view);
        message.setText(getMessage());

        return view;
    }

    private String getMessage() {
        // Needs the arguments set by a newInstance factory; without them getArguments() is null
        // and this line throws.
        return getString(R.string.remove_friend_fragment_message, getArguments().getString(FIRST_NAME_KEY));
    }

    @Override
    public void onClick(View v) {
        // Any click other than the yes button only dismisses.
        int id = v.getId();

        if (id == R.id.likes_activity_fragment_yes_button) {
            Bundle args = getArguments();
            int friendId = args.getInt(FRIEND_ID_KEY);
            int viewPosition = args.getInt(VIEW_POSITION_KEY, EMPTY_LIST_VIEW_POSITION);

            // Which listener is used follows the factory. Without a position, the host activity
            // must implement OnRemoveFriendProfileListener; with one, it must implement
            // OnRemoveFriendListListener. Otherwise the cast throws ClassCastException.
            if (viewPosition == EMPTY_LIST_VIEW_POSITION) {
                OnRemoveFriendProfileListener listener = (OnRemoveFriendProfileListener) getActivity();
                listener.onRemoveFriendProfile(friendId);
            } else {
                OnRemoveFriendListListener listener = (OnRemoveFriendListListener) getActivity();
                listener.onRemoveFriendList(friendId, viewPosition);
            }

            // The host is notified before dismiss, while the dialog is still attached.
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * Static factory method that creates an instance of this dialog.
     * The result is reported through {@link OnRemoveFriendListListener}.
     */
    public static RemoveFriendFragment newInstance(String userFirstName,
                                                   int friendId,
                                                   int viewPosition) {
        Bundle bundle = new Bundle();
        bundle.putString(FIRST_NAME_KEY, userFirstName);
        bundle.putInt(FRIEND_ID_KEY, friendId);
        // Passing -1 as the position sends the yes click to the profile listener instead of the
        // list listener.
        bundle.putInt(VIEW_POSITION_KEY, viewPosition);
        RemoveFriendFragment fragment = new RemoveFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static factory method that creates an instance of this dialog.
     * The result is reported through {@link OnRemoveFriendProfileListener}.
     */
    public static RemoveFriendFragment newInstance(String userFirstName,
                                                   int friendId) {
        Bundle bundle = new Bundle();
        bundle.putString(FIRST_NAME_KEY, userFirstName);
        bundle.putInt(FRIEND_ID_KEY, friendId);
        RemoveFriendFragment fragment = new RemoveFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
