package listener;

import android.view.View;

import com.stark.cartoonavatarmaker.lib.core.AvatarPartBean;

import flc.ast.fragment.PartListFragment;

/** The confirm button of the delete dialog: removes the imported part for good. */
public class DeleteConfirmListener implements View.OnClickListener {
    private final PartListFragment fragment;
    private final AvatarPartBean bean;

    public DeleteConfirmListener(PartListFragment fragment, AvatarPartBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PartListFragment.removeAvatarPart(fragment, bean, v);
    }
}
