/*
 * Hosts the guided-categories list and acts as the view side of GuidedContract. onViewCreated
 * binds the views, injects and attaches the presenter, builds the adapter with its footer and
 * wires clicks to the presenter. onResume then calls presenter.start and onPause calls
 * presenter.stop, so the presenter runs only while the fragment is in the foreground. The
 * presenter drives the screen back through the show and open methods: it fills the adapter, shows
 * toasts and dialogs, and launches other activities.
 */
package com.melvevex.zenfriend.app.view.guided;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.guided.Category;
import com.melvevex.zenfriend.app.view.guided.category.CategoryActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;
import com.melvevex.zenfriend.avm.share.ShareAction;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class GuidedFragment extends BaseFragment implements GuidedContract.View {

    /**
     * Set by the inject call in initPresenter and null before onViewCreated.
     */
    @Inject
    GuidedContract.Presenter presenter;

    @Bind(R.id.categories_recycler_view)
    RecyclerView categoriesRecyclerView;

    private GuidedAdapter guidedAdapter;

    private RegisterDialogFragment registerDialogFragment;
    private UpgradeDialogFragment upgradeDialogFragment;
    /**
     * Holds presenter.isFullAccess() from view creation; rows take their lock state from the flag
     * passed to showGuidesList instead.
     */
    private Boolean isSupporter = false;

    /**
     * Injection has to come first, since presenter is null until inject runs.
     */
    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showError(String errorMessage) {
        // The presenter may report an error after the fragment is detached; with no context a
        // Toast cannot be made, so the message is dropped.
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guides, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before anything touches categoriesRecyclerView.
        ButterKnife.bind(this, view);
        // The presenter is set up here, once the views are bound; onResume, which calls start,
        // always runs after this.
        initPresenter();
        isSupporter = presenter.isFullAccess();
        guidedAdapter = new GuidedAdapter();
        // Inflated with no parent, because the adapter moves it into a footer frame at bind time.
        guidedAdapter.addFooter(View.inflate(getContext(), R.layout.guided_suggest_new_video, null));
        guidedAdapter.setOnCategoryClickListener((itemPosition, category) -> {
            presenter.onCategoryPressed(itemPosition, category);
        });
        guidedAdapter.setOnShareClickListener(view1 -> presenter.startEmailShare());
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoriesRecyclerView.setAdapter(guidedAdapter);
        // Both dialogs are created once and reused; showRegister and showUpgrade check isAdded, so
        // repeated calls don't stack copies.
        registerDialogFragment = new RegisterDialogFragment();
        upgradeDialogFragment = new UpgradeDialogFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        // stop runs before super.onPause, the reverse of the order used in onResume.
        presenter.stop();
        super.onPause();
    }

    @Override
    public void showGuidesList(List<Category> categoriesList, boolean isSupporter) {
        categoriesRecyclerView.setVisibility(View.VISIBLE);
        guidedAdapter.setCategories(categoriesList, isSupporter);
    }

    @Override
    public void showEmailShare(ShareAction.EmailSettings emailSettings) {
        ShareAction.sendEmail(getActivity(), emailSettings);
    }

    /**
     * CategoryActivity has to read the category under key inside the "bundle" extra.
     */
    @Override
    public void openCategoryActivity(String key, Category category) {
        // The category travels as a Parcelable inside a nested Bundle, not directly on the Intent.
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, category);
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void openLoginActivity() {
        startActivity(new Intent(getActivity(), RegistrationActivity.class));
    }

    @Override
    public void showNotAuthorizedDialog() {
        // Title, message and cancel text come from string resources; the no button and a cancel
        // both just dismiss, and only the yes button reaches the presenter.
        final GeneralQuestionDialogFragment dialogFragment = GeneralQuestionDialogFragment.createDialog(getResources().getString(R.string.challenges_authorization),
                getResources().getString(R.string.challenges_register_login),
                getContext().getString(R.string.challenges_cancel));
        dialogFragment.setOnCancelListener(DialogInterface::dismiss);
        dialogFragment.setNoButtonOnClickListener(view -> dialogFragment.dismiss());
        dialogFragment.setYesButtonOnClickListener(view -> presenter.onLoginPressed());
        // Tagged with the class's simple name; a new instance is made on each call with no isAdded
        // check.
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    @Override
    public void showRegister() {
        // Showing a fragment instance that is already added makes the fragment manager throw, so a
        // second call is ignored.
        if (!registerDialogFragment.isAdded()) {
            registerDialogFragment.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void showUpgrade() {
        if (!upgradeDialogFragment.isAdded()) {
            upgradeDialogFragment.show(getChildFragmentManager(), "");
        }
    }
}
