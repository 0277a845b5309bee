/*
 * Shows a consent message with confirm, deny and underlined link buttons. Once inflated, it gets
 * its presenter from the shared ConsentComponent, binds its child views, sends each button click
 * to a presenter callback, and then calls presenter.onStart(this). The presenter can then fill in
 * the texts through showMessage.
 */
package ie.welvitec.welvitec_android.dialogs.consent;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dialogs.consent.di.ConsentComponent;

public class ConsentView extends FrameLayout implements ConsentContract.View {

    private TextView messageTextView;
    private Button confirmButton;
    private Button denyButton;
    private Button smallPrintButton;

    /**
     * Null until onFinishInflate injects it through setPresenter.
     */
    private ConsentContract.Presenter presenter;

    public ConsentView(Context context) {
        super(context);
    }

    public ConsentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPresenter(ConsentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String mainMessage, String confirmButtonText, String denyButtonText, String urlButtonText) {
        messageTextView.setText(mainMessage);
        confirmButton.setText(confirmButtonText);
        denyButton.setText(denyButtonText);
        smallPrintButton.setText(urlButtonText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ConsentComponent.Manager.create must have run before this view is inflated, and
        // injection must come before presenter.onStart below.
        ConsentComponent.Manager.get().inject(this);

        // Views are bound before onStart so that a showMessage call made from onStart finds them
        // set.
        initView();
        registerListeners();

        presenter.onStart(this);
    }

    private void initView() {
        messageTextView = findViewById(R.id.consent_message);

        confirmButton = findViewById(R.id.confirm_button);
        denyButton = findViewById(R.id.deny_button);
        smallPrintButton = findViewById(R.id.url_button);
        // OR-ing adds the underline flag and keeps the paint flags already set.
        smallPrintButton.setPaintFlags(smallPrintButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void registerListeners() {
        confirmButton.setOnClickListener(view -> presenter.onConfirmClicked());
        denyButton.setOnClickListener(view -> presenter.onCancelCLicked());
        smallPrintButton.setOnClickListener(view -> presenter.onUrlClicked());

    }
}
