/*
 * Lists the host activity's trainers in a two-column grid, with a search box that filters the
 * adapter as the user types. Tapping the subtitle asks the activity to show the trainer list
 * fragment, and tapping the container opens ChatListActivity. getInstance caches one instance.
 * View references are dropped in onDestroyView and the activity in onDetach, and onViewCreated
 * rebuilds the adapter and search view for each new view.
 */
package com.cymeno.fitway.customer.trainers;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cymeno.fitway.customer.activities.ChatListActivity;
import com.cymeno.fitway.customer.activities.TrainersMainActivity;
import com.cymeno.fitway.customer.adapters.TrainerSlotsAdapter;
import com.cymeno.fitway.customer.binding.SearchFabBinding;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class TrainersListFragment extends Fragment {
  private TrainersMainActivity activity;
  private SearchFabBinding binding;
  SearchView searchView;
  TrainerSlotsAdapter adapter;
  ArrayList<Measurement> trainers=new ArrayList<>();
  /**
   * Set only by getInstance and never reset in this class, so every call returns the same object.
   */
  private static TrainersListFragment instance;


  public static TrainersListFragment getInstance() {
    if (instance == null) {
      instance = new TrainersListFragment();
    }

    return instance;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host must be a TrainersMainActivity. The field is assigned the activity's own list
    // object.
    activity = (TrainersMainActivity) getActivity();
    trainers=activity.trainers;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.activity_trainers_list_fragment, container, false);
    StatusBarUtils.initStatusBar(activity.getWindow());
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    StatusBarUtils.setStatusBarColor(activity.getWindow(), androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.white));
    binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
    // A new adapter is made for each view over the trainers list, and the search filter below acts
    // on it.
    adapter = new TrainerSlotsAdapter(activity, trainers,0);
    binding.recyclerView.setAdapter(adapter);

    binding.subtitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        activity.showTrainerListFragment();
      }
    });
    SearchManager searchManager = (SearchManager)activity.getSystemService(Context.SEARCH_SERVICE);

    searchView=(SearchView)view.findViewById(R.id.searchView);
    // Opens the search view expanded instead of showing only an icon.
    searchView.onActionViewExpanded();

    // The searchable configuration comes from the host activity's component.
    searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));

    // Removes the default width cap so the box fills its row.
    searchView.setMaxWidth(Integer.MAX_VALUE);

// listening to search query text change
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      // Both a submit and every text change filter the grid. Returning false leaves the SearchView
      // to do its default handling.
      @Override
      public boolean onQueryTextSubmit(String query) {
        adapter.getFilter().filter(query);
        return false;
      }

      @Override
      public boolean onQueryTextChange(String query) {
        adapter.getFilter().filter(query);
        return false;
      }
    });
    binding.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(activity, ChatListActivity.class));

      }
    });
  }

  /**
   * Drops view-bound objects so the old view is not held while the cached instance lives on.
   * onViewCreated recreates the adapter and search view.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
    searchView = null;
    adapter = null;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    activity = null;
  }
}
