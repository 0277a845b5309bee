/*
 * Maps a cuisine type to a drawable resource id built from its name. Runs of whitespace become
 * underscores and the result is lowercased. Some names are folded into shared icons, and a
 * string-resource prefix is added before a lookup by name in the app package. If there is no such
 * drawable, the generic food icon is returned.
 */
package ie.welvitec.welvitec_android.util;

import android.content.Context;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.CuisineType;

public class CuisineResourceIconHelper {

    public static int getIdIcon(Context context, CuisineType cuisineType){
        // For example, "Gluten  Free" becomes "gluten_free", which contains "gluten" and so maps
        // to "glutenfree".
        String resourceName = cuisineType.getName()
                .replaceAll("\\s+", "_")
                .toLowerCase();
        // Middle Eastern variants share the arabic icon
        if(resourceName.equals("saudi") || resourceName.equals("syrian") || resourceName.startsWith("middle_east")){
            resourceName = "arabic" ;
        }
        // names for glutenfree icon
        else if(resourceName.contains("coeliac") || resourceName.contains("celiac") || resourceName.contains("gluten")){
            resourceName = "glutenfree";
        }
        resourceName = context.getString(R.string.prefix_food_icon_) + resourceName;
        String packageName = context.getApplicationContext().getPackageName();

        int resId = context.getResources().getIdentifier(resourceName, "drawable", packageName);
        // getIdentifier gives 0 for an unknown name, so any missing icon falls back to the generic
        // one.
        return resId <= 0 ? R.drawable.food_icon_generic : resId;
    }
}
