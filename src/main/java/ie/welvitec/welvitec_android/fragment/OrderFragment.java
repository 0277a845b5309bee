/*
 * Shows one past order as a list of its items plus fee, tax and tip rows, with a header and a
 * footer holding a rating radio group and a reorder button. OrderPresenter is built from a JSON
 * order in the fragment arguments and drives the screen through the OrderMvpView callbacks, while
 * a shared RestaurantsPresenter reloads restaurants for an address. Views are mapped and the
 * header and footer attached before renderOrder sets an adapter, and each render builds a new one.
 * Successful restaurant and menu loads ask the presenter to render again, and reordering goes
 * through the presenter, sometimes after a basket-clearing confirmation.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.OrderListAdapter;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.holder.order.FooterHolder;
import ie.welvitec.welvitec_android.holder.order.HeaderHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderItemDm;
import ie.welvitec.welvitec_android.presentation.OrderPresenter;
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter;
import ie.welvitec.welvitec_android.presentation.view.OrderMvpView;
import ie.welvitec.welvitec_android.presentation.view.RestaurantsMvpView;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.MenuHelper;
import ie.welvitec.welvitec_android.view_model.ReloadOrderViewModel;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements OrderMvpView, RestaurantsMvpView {

    /**
     * Key under which callers put the previous order serialized as JSON; provideOrderPresenter
     * reads it back with Gson.
     */
    public static final String ARG_PREVIOUS_ORDER = "previousOrder";

    @BindView(R.id.listDataOrder)
    ListView mList;
    @InjectPresenter
    OrderPresenter mOrderPresenter;
    @InjectPresenter(type = PresenterType.WEAK, tag = "restaurant_presenter")
    RestaurantsPresenter mRestaurantPresenter;

    /**
     * Called by Moxy through the generated binder to create the order presenter; only a non-empty
     * ARG_PREVIOUS_ORDER string is parsed into an order and passed to a new presenter.
     */
    @ProvidePresenter
    OrderPresenter provideOrderPresenter() {
        if (getArguments() != null) {
            String previousOrderStr = getArguments().getString(ARG_PREVIOUS_ORDER, "");
            if (!previousOrderStr.isEmpty()) {
                PreviousOrderDmServerModel order = new Gson().fromJson(previousOrderStr, PreviousOrderDmServerModel.class);
                return new OrderPresenter(order);
            }
        }
        return null;
    }

    protected HeaderHolder mHeaderHolder;
    protected FooterHolder mFooterHolder;
    protected OrderListAdapter mAdapter;

    /**
     * Rating scale sent to OrderPresenter.rateOrder, each value paired with a radio button id of
     * the footer's smile group: sad 0, neutral 1, happy 2.
     */
    public static final int HAPPY_VALUE = 2;
    public static final int HAPPY_ID = R.id.radioHappy;
    public static final int NEUTRAL_VALUE = 1;
    public static final int NEUTRAL_ID = R.id.radioNeutral;
    public static final int SAD_VALUE = 0;
    public static final int SAD_ID = R.id.radioSad;

    @Override
    protected void mapViews(View rootView) {
        // Binds mList first. The header and footer layouts are inflated without a parent because
        // initActions adds them to the ListView, and each holder is bound only after setRootView
        // gives it its root view.
        ButterKnife.bind(this, rootView);
        mFooterHolder = new FooterHolder();
        mFooterHolder.setRootView(getActivity().getLayoutInflater().inflate(R.layout.order_list_footer, null));
        mHeaderHolder = new HeaderHolder();
        mHeaderHolder.setRootView(getActivity().getLayoutInflater().inflate(R.layout.order_list_header, null));
        ButterKnife.bind(mFooterHolder, mFooterHolder.getRootView());
        ButterKnife.bind(mHeaderHolder, mHeaderHolder.getRootView());
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        // Header and footer are added here, before renderOrder sets any adapter, which older
        // ListView versions require. Registering the presenter as a lifecycle observer lets it
        // receive the fragment's lifecycle events.
        mList.addHeaderView(mHeaderHolder.getRootView());
        mList.addFooterView(mFooterHolder.getRootView());
        getLifecycle().addObserver(mOrderPresenter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order;
    }

    @Override
    public void updateOrderInHistory(PreviousOrderDmServerModel previousOrder) {
        // The ViewModel is scoped to the activity, so the updated order reaches other fragments of
        // the same activity that read ReloadOrderViewModel.
        ReloadOrderViewModel reloadOrderViewModel = ViewModelProviders.of(getActivity()).get(ReloadOrderViewModel.class);
        reloadOrderViewModel.setPreviousOrder(previousOrder);
    }

    @Override
    public void renderOrder(PreviousOrderDmServerModel order, Double vatAmount) {
        mFooterHolder.setCurrency(order.getIsoCurrency());
        // Copied so the fee, tax and tip rows added below do not change the order's own item list.
        // Example: two items, delivery type 0 with delivery amount 2.5, VAT 1.2 and no tip give
        // the rows item1, item2, Delivery Fee 2.5, Tax 1.2.
        List<PreviousOrderItemDm> dataList = new ArrayList<>(order.getPreviousOrderItemVms());

        // Delivery type 0 adds the fee row even when the amount is zero; other types add none.
        if (order.getDeliveryType() == 0) {
            // add delivery fee
            PreviousOrderItemDm orderItemDm = new PreviousOrderItemDm();
            orderItemDm.setName(getString(R.string.Delivery_Fee));
            orderItemDm.setPrice(order.getDeliveryAmount());
            dataList.add(orderItemDm);
        }
        Double onlineOrderingFee = order.getOnlineOrderingFee();
        if (onlineOrderingFee != null && onlineOrderingFee > 0) {
            // add online orderingProcessingFee
            PreviousOrderItemDm orderItemDm = new PreviousOrderItemDm();
            orderItemDm.setName(getString(R.string.Processing_Fee));
            orderItemDm.setPrice(order.getOnlineOrderingFee());
            dataList.add(orderItemDm);
        }

        // Unlike the fees and the tip, tax is shown whenever a VAT amount is given, including
        // zero.
        if(vatAmount != null) {
            // add tax
            PreviousOrderItemDm orderItemDm = new PreviousOrderItemDm();
            orderItemDm.setName(getString(R.string.Tax));
            orderItemDm.setPrice(vatAmount);
            dataList.add(orderItemDm);
        }

        Double tip = order.getTipAmount();
        if(tip != null && tip > 0) {
            PreviousOrderItemDm tipDm = new PreviousOrderItemDm();
            tipDm.setName(getString(R.string.Tip));
            tipDm.setPrice(tip);
            dataList.add(tipDm);
        }

        // A new adapter is built on every render, since the presenter may call renderOrder again
        // after restaurant or menu loads.
        mAdapter = new OrderListAdapter(getActivity(), dataList, order.getIsoCurrency());
        mList.setAdapter(mAdapter);
        mToolbar.setTitle(order.getRestaurantName());

        mHeaderHolder.updateHeader(order);
        mFooterHolder.updateScreen(order, new SmileRadioButtonListener(), new ReorderClickListener(order));
    }

    @Override
    public void setVisibleReorderButton(boolean available) {
        mFooterHolder.setVisibleReorderButton(available);
    }

    @Override
    public void reloadRestaurantList(DeliveryAddressServerModel deliveryAddressServerModel) {
        mRestaurantPresenter.updateRestaurantListByAddress(deliveryAddressServerModel);
    }

    @Override
    public void openBasket(PreviousOrderDmServerModel previousOrder) {
        Bundle bundle = new Bundle();
        // These keys are passed to BasketFragment; the location id and the tip are left out, not
        // defaulted, when the order has none.
        bundle.putDouble("deliveryPrice", previousOrder.getDeliveryAmount());
        Integer deliveryLocationId = previousOrder.getDeliveryLocationId();
        if (deliveryLocationId != null) {
            bundle.putInt("location_id", deliveryLocationId);
        }
        bundle.putString("arg.iso.currency.code", previousOrder.getIsoCurrency());
        Double tipAmount = previousOrder.getTipAmount();
        if (tipAmount != null) {
            bundle.putDouble("prev_order_tip_amount", tipAmount);
        }
        mNavigationHandler.openFragment(BasketFragment.class, true, bundle);
    }

    @Override
    public void onLoadRestaurantsSuccess(List<? extends Restaurant> list) {
        // update screen after async call 'reload restaurant list' (if it was call)
        mOrderPresenter.renderOrder();
    }

    @Override
    public void onLoadMenuSuccess(Menu menu) {
        // Renders again only when MenuHelper.isTheSameMenu matches the basket's restaurant against
        // the loaded menu id, so menus of other restaurants are ignored.
        if (MenuHelper.isTheSameMenu(Basket.getInstance().getRestaurant(), menu.getId())) {
            // update screen after async call 'load menu' (if it was call)
            mOrderPresenter.renderOrder();
        }
    }

    public class SmileRadioButtonListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int ratingValue;
            // The default label shares the SAD case, so an unknown id, such as the -1 RadioGroup
            // reports when its selection is cleared, rates the order 0.
            switch (checkedId) {
                default:
                case SAD_ID:
                    ratingValue = SAD_VALUE;
                    break;
                case HAPPY_ID:
                    ratingValue = HAPPY_VALUE;
                    break;
                case NEUTRAL_ID:
                    ratingValue = NEUTRAL_VALUE;
                    break;
            }
            mOrderPresenter.rateOrder(ratingValue);
        }
    }

    public class ReorderClickListener implements View.OnClickListener {

        /**
         * Order captured when the footer is rendered, used for the analytics event.
         */
        private PreviousOrderDmServerModel order;

        private ReorderClickListener(PreviousOrderDmServerModel order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // The reorder event is logged before the basket check, so it is recorded even if the
            // user then cancels the dialog.
            EventTrackerUtils.logReorderFromHistory(order.getOrderId(), order.getTotalAmount());
            // A non-empty basket needs confirmation first; reOrder runs only on the positive
            // button, and Cancel leaves the basket as it is.
            if (!Basket.getInstance().isEmpty()) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.Alert)
                        .content(dialogMessage(getString(R.string.You_cant_add_items_from_another_restaurant_while_basket_is_not_empty)))
                        .positiveText(R.string.Clear_Basket_and_Add)
                        .negativeText(R.string.Cancel)
                        .onPositive((dialog, which) -> mOrderPresenter.reOrder())
                        .show();
            } else {
                mOrderPresenter.reOrder();
            }
        }
    }
}
