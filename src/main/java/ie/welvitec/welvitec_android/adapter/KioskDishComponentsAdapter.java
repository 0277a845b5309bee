/*
 * Builds a grid of option-element cells for a kiosk dish screen, each a
 * KioskOptionElementViewHolder sized to an equal share of the list width, with a height ratio
 * picked by column count. A list of selected ids is handed in from outside, and binding marks a
 * cell checked when its element id is in that list. The add and remove methods edit that same list
 * without refreshing any views.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.holder.dish.KioskOptionElementViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class KioskDishComponentsAdapter extends BaseRecyclerAdapter<BaseViewHolder, OptionElement> {

    private final String mIsoCurrencyCode;

    private KioskOptionElementViewHolder.OnItemCheckListener mItemCheckListener;
    private final int mCountColumn;
    private final int mWidthList;

    @ColumnsCount
    public static final int ONE_COLUMN = 1;
    public static final int TWO_COLUMNS = 2;
    public static final int THREE_COLUMNS = 3;

    public KioskDishComponentsAdapter(List<OptionElement> optionElements, String isoCurrencyCode, @ColumnsCount int countColumn, int widthList, KioskOptionElementViewHolder.OnItemCheckListener itemCheckListener) {
        super(null, optionElements);
        mIsoCurrencyCode = isoCurrencyCode;
        mItemCheckListener = itemCheckListener;
        mCountColumn = countColumn;
        mWidthList = widthList;
    }

    /**
     * Ids of the elements shown as checked; it is null until the setter runs, and the add and
     * remove methods below need it to be non-null.
     */
    private List<Long> selectedElementsIdForCurrent;


    /**
     * Source retention makes this a lint check only, so nothing blocks other values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ONE_COLUMN, TWO_COLUMNS, THREE_COLUMNS})
    public @interface ColumnsCount {

    }


    @Override
    protected BaseViewHolder doCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Integer division drops the remainder; for example, 1000 px over 3 columns gives 333 px
        // per cell.
        int newWidth = mWidthList / mCountColumn;


        double defaultHeightRatio = -1;
        switch (mCountColumn) {
            case ONE_COLUMN:
                defaultHeightRatio = -1; // not use ratio
                break;
            case TWO_COLUMNS:
                defaultHeightRatio = RATIO_DEFAULT_FOR_2;
                break;
            case THREE_COLUMNS:
                defaultHeightRatio = RATIO_DEFAULT_FOR_3;
                break;
            default:
                // Reached for any count outside 1 to 3, such as 4, because the IntDef is not
                // enforced at runtime.
                throw new AssertionError("invalid column count value");
        }


        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option_element_kiosk, viewGroup, false);
        KioskOptionElementViewHolder holder = new KioskOptionElementViewHolder(view, mIsoCurrencyCode, newWidth, defaultHeightRatio);
        holder.setOnItemCheckListener(mItemCheckListener);
        return holder;
    }

    /**
     * Stores the caller's list reference, so later add and remove calls change that same list;
     * then rebinds every row.
     */
    public void setSelectedElementsIdForCurrent(List<Long> optionElementsIdSelected) {
        selectedElementsIdForCurrent = optionElementsIdSelected;
        notifyDataSetChanged();
    }


    public void addOptionElement(long id) {
        selectedElementsIdForCurrent.add(id);
    }

    public void removeOptionElement(long id) {
        // The long argument is boxed, so this removes the first equal id, not an index.
        selectedElementsIdForCurrent.remove(id);
    }

    private static final double RATIO_DEFAULT_FOR_2 = 1.475;
    private static final double RATIO_DEFAULT_FOR_3 = 1.475;

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        // keep already selected components checked
        if (selectedElementsIdForCurrent != null && selectedElementsIdForCurrent.contains(getData().get(position).getId())) {
            // Every holder this adapter creates is a KioskOptionElementViewHolder, so the cast
            // matches.
            KioskOptionElementViewHolder itemHolder = (KioskOptionElementViewHolder) baseViewHolder;
            itemHolder.setCheckThisElement();
        }
    }
}
