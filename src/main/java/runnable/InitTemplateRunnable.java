package runnable;

import flc.ast.fragment.HeadFragment;

/** Posted once the avatar view is attached: restores the saved template and records the baseline. */
public class InitTemplateRunnable implements Runnable {
    private final HeadFragment fragment;

    public InitTemplateRunnable(HeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HeadFragment.restoreTemplatePart(fragment);
    }
}
