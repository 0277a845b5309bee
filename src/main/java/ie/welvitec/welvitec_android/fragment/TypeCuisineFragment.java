/*
 * Shows the cuisine types handed in as JSON and returns the one the user taps. initActions decodes
 * the "listCuisines" argument with Gson into mCuisines, gives that list to
 * CuisineTypeRecyclerAdapter and marks the current cuisine id. A tap publishes the chosen
 * CuisineType through the activity-scoped CuisineTypeViewModel and closes this screen, so the
 * opener reads the result from that LiveData.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter;
import ie.welvitec.welvitec_android.adapter.CuisineTypeRecyclerAdapter;
import ie.welvitec.welvitec_android.dao.model.CuisineType;
import ie.welvitec.welvitec_android.view_model.CuisineTypeViewModel;

import java.util.List;

/**
 * Lets the user pick the cuisine the restaurants are filtered by (the first item is "All cuisines", id -1)
 */
public class TypeCuisineFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * The same list instance backs the adapter, so the positions it reports index straight into
     * it.
     */
    protected List<CuisineType> mCuisines;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_type_cuisine;
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        // The anonymous TypeToken subclass keeps the List<CuisineType> element type for Gson,
        // which a plain List.class would lose.
        mCuisines = new Gson().fromJson(getArguments().getString("listCuisines"),
                new TypeToken<List<CuisineType>>() {
                }.getType());

        CuisineTypeRecyclerAdapter adapter = new CuisineTypeRecyclerAdapter(mCuisines, this);
        // The key named "currentPosition" is read as a cuisine id, not a list position; when it is
        // absent the value falls back to -1.
        adapter.setCurrentCuisineID(getArguments().getLong("currentPosition", -1));

        RecyclerView recyclerView = getView().findViewById(R.id.rvCuisineTypes);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        // Scoped to the activity rather than this fragment, so the value outlives closeFragment
        // below and reaches whoever observes it.
        ViewModelProviders.of(getActivity())
                .get(CuisineTypeViewModel.class)
                .getLiveData()
                .setValue(mCuisines.get(position));
        mNavigationHandler.closeFragment(this);
    }

    @Override
    public void onItemLongClick(int position) {

    }
}
