package stark.common.basic.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

/**
 * Stand-in for the maker's base fragment: inflates the layout that onCreate() names, binds it into
 * mDataBinding, then runs initView and initData. View clicks go to onClickCallback, adapter item
 * and item-child clicks to onItemClickCallback.
 */
public abstract class BaseNoModelFragment<DB> extends Fragment implements IClickEvents {

    public DB mDataBinding;
    public Context mContext;
    protected Activity mActivity;
    private ProgressDialog mDialog;

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        View root = inflater.inflate(onCreate(), container, false);
        mDataBinding = bind(getClass(), root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /** Builds the binding named by the first type argument of the screen's base class. */
    @SuppressWarnings("unchecked")
    public static <T> T bind(Class<?> owner, View root) {
        while (!(owner.getGenericSuperclass() instanceof ParameterizedType)) {
            owner = owner.getSuperclass();
        }
        Class<T> type = (Class<T>) ((ParameterizedType) owner.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("binding " + type.getName(), e);
        }
    }

    public int getPageType() {
        return 0;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void showDialog(String text) {
        dismissDialog();
        mDialog = ProgressDialog.show(mContext, null, text);
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
