/*
 * Supplies text for a dine-in table service screen from string resources, picking one of several
 * wordings by a numeric key. It also reads pickup location options from a JSON string. In all four
 * label methods, keys 1 to 6 select matching numbered resources and any other key falls back to
 * the _0 variant. Every lookup goes through the context passed to the constructor.
 */
package ie.welvitec.welvitec_android.util;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.net.restaurant.PickupLocationOption;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TableServiceCategoryHelper {

    private Context context;

    public TableServiceCategoryHelper(Context context) {
        this.context = context;
    }

    public int getStringResIdByName(String aString, String packageName)
    {
        Resources resources = context.getResources();
        // getIdentifier finds a resource by name at run time and returns 0 when no string of that
        // name exists in the given package.
        return resources.getIdentifier(aString, "string", packageName);
    }

    public String getDineInButtonName(int dineInKey) {
        String dineInButtonName;
        // For example, key 3 gives Select_table_3, while 0, a negative key or 7 all give
        // Select_table_0.
        switch (dineInKey) {
            case 1: dineInButtonName = context.getString(R.string.Select_table_1); break;
            case 2: dineInButtonName = context.getString(R.string.Select_table_2); break;
            case 3: dineInButtonName = context.getString(R.string.Select_table_3); break;
            case 4: dineInButtonName = context.getString(R.string.Select_table_4); break;
            case 5: dineInButtonName = context.getString(R.string.Select_table_5); break;
            case 6: dineInButtonName = context.getString(R.string.Select_table_6); break;
            default: dineInButtonName = context.getString(R.string.Select_table_0);
        }
        return dineInButtonName;
    }

    public String getDineInSelectedButtonName(int dineInKey, int tableNumber) {
        String dineInButtonName;
        switch (dineInKey) {
            // tableNumber is passed as the format argument of the chosen string, so key 2 with
            // table 12 gives the Table_2 text with 12 filled in.
            case 1: dineInButtonName = context.getString(R.string.Table_1, tableNumber); break;
            case 2: dineInButtonName = context.getString(R.string.Table_2, tableNumber); break;
            case 3: dineInButtonName = context.getString(R.string.Table_3, tableNumber); break;
            case 4: dineInButtonName = context.getString(R.string.Table_4, tableNumber); break;
            case 5: dineInButtonName = context.getString(R.string.Table_5, tableNumber); break;
            case 6: dineInButtonName = context.getString(R.string.Table_6, tableNumber); break;
            default: dineInButtonName = context.getString(R.string.Table_0, tableNumber);
        }
        return dineInButtonName;
    }


    public String getDialogEnterServiceName(int dineInKey) {
        String enterServiceNumberValue;
        switch (dineInKey) {
            case 1: enterServiceNumberValue = context.getString(R.string.Enter_table_number_1); break;
            case 2: enterServiceNumberValue = context.getString(R.string.Enter_table_number_2); break;
            case 3: enterServiceNumberValue = context.getString(R.string.Enter_table_number_3); break;
            case 4: enterServiceNumberValue = context.getString(R.string.Enter_table_number_4); break;
            case 5: enterServiceNumberValue = context.getString(R.string.Enter_table_number_5); break;
            case 6: enterServiceNumberValue = context.getString(R.string.Enter_table_number_6); break;
            default: enterServiceNumberValue = context.getString(R.string.Enter_table_number_0);
        }
        return enterServiceNumberValue;
    }

    public String getDialogSelectYourServiceName(int dineInKey) {
        String selectYourServiceValue;
        switch (dineInKey) {
            case 1: selectYourServiceValue = context.getString(R.string.Select_Your_Table_1); break;
            case 2: selectYourServiceValue = context.getString(R.string.Select_Your_Table_2); break;
            case 3: selectYourServiceValue = context.getString(R.string.Select_Your_Table_3); break;
            case 4: selectYourServiceValue = context.getString(R.string.Select_Your_Table_4); break;
            case 5: selectYourServiceValue = context.getString(R.string.Select_Your_Table_5); break;
            case 6: selectYourServiceValue = context.getString(R.string.Select_Your_Table_6); break;
            default: selectYourServiceValue = context.getString(R.string.Select_Your_Table_0);
        }
        return selectYourServiceValue;
    }


    /**
     * Never returns null: parse failures and JSON null both become an empty list.
     */
    public List<PickupLocationOption> getPickupLocationOptionsIfConsist(String string) {

        List<PickupLocationOption> pickupLocationOptions = null;

        try {

            Gson gson = new Gson();

            Type resultType = new TypeToken<List<PickupLocationOption>>() {}.getType();
            // String.valueOf turns a null argument into the text "null", which Gson reads as a
            // null list, so null input ends as an empty list rather than an exception.
            pickupLocationOptions = gson.fromJson(String.valueOf(string), resultType);

        } catch (Exception ex) {
            // Malformed JSON, or JSON that is not a list of options, lands here and yields an
            // empty list.
            pickupLocationOptions = null;
        }

        // For "[]" the parsed empty list is returned as it is; for a null result a new empty list
        // is returned.
        return pickupLocationOptions != null ? pickupLocationOptions : new ArrayList<>();
    }
}
