/*
 * Mirrors BaseActivity's startup order for fragments: the view is inflated without attaching,
 * bound, and mContext and a fresh WeChat-binding dialog are set before the three init hooks run,
 * so the hooks can use bound views and mContext.
 */
package zzy.run.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import zzy.run.ui.dialog.FirstLoginTipDialog;

/**
 * Base of the app's fragments. onCreateView: inflate, bind views, then initParms (with the
 * arguments), initData and initListener.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mContext;
    protected FirstLoginTipDialog firstLoginTipDialog;
    /**
     * Set only when the fragment is constructed, so page and hasMore keep their values when the
     * view is rebuilt.
     */
    protected int page = 1;
    protected boolean hasMore = true;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        firstLoginTipDialog = BaseActivity.newFirstLoginTipDialog(mContext);
        initParms(getArguments());
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; bound view fields must not be used after
        // this.
        unbinder.unbind();
    }

    protected abstract void initParms(Bundle parms);

    protected abstract int initContentView();

    protected abstract void initData();

    protected abstract void initListener();
}
