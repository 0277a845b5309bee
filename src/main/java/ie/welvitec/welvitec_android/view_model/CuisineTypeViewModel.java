package ie.welvitec.welvitec_android.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ie.welvitec.welvitec_android.dao.model.CuisineType;

/**
 * The cuisine chosen to filter the restaurants (id -1 = all cuisines)
 */
public class CuisineTypeViewModel extends ViewModel {

    private final MutableLiveData<CuisineType> mLiveData = new MutableLiveData<>();

    public MutableLiveData<CuisineType> getLiveData() {
        return mLiveData;
    }
}
