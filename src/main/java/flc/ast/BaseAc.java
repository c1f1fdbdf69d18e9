package flc.ast;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.IClickEvents;

/**
 * Base of every screen: inflates the layout that onCreate() names, binds it into mDataBinding (the
 * binding class of the type argument, built from the root view), then runs initView and initData.
 * View clicks go to onClickCallback, adapter item and item-child clicks to onItemClickCallback.
 */
public abstract class BaseAc<DB> extends AppCompatActivity implements IClickEvents {

    protected DB mDataBinding;
    protected AppCompatActivity mContext;
    private ProgressDialog mDialog;

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View root = getLayoutInflater().inflate(onCreate(), null);
        setContentView(root);
        mDataBinding = BaseNoModelFragment.bind(getClass(), root);
        initView();
        initData();
    }

    public int getPageType() {
        return 0;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showDialog(String text) {
        dismissDialog();
        mDialog = ProgressDialog.show(this, null, text);
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
