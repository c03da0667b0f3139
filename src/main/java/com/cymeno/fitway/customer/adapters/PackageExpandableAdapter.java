/*
 * Feeds an ExpandableListView with package groups. Each header is a group name in bold, and its
 * children are the SessionData entries mapped to that name. Every lookup goes from a group
 * position to its name in groupNames, and then to the list stored under that name in
 * packagesByGroup, so each listed name needs a list in the map. When the clickable flag is
 * non-zero, tapping a child opens TrainerSelectListActivity with that entry as a serializable
 * extra under the key trainer. When the flag is zero, taps do nothing.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymeno.fitway.customer.activities.TrainerSelectListActivity;
import com.cymeno.fitway.customer.model.SessionData;
import com.cymeno.fitway.mycfitness.R;

import java.util.HashMap;
import java.util.List;

public class PackageExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groupNames;
    /**
     * Keyed by the strings in groupNames. A name with no entry here makes getChild and
     * getChildrenCount throw a NullPointerException.
     */
    private HashMap<String, List<SessionData>> packagesByGroup;
    /**
     * Zero disables the child tap action; any other value enables it.
     */
    int clickable;

    public PackageExpandableAdapter(Context context, List<String> groupNames, HashMap<String, List<SessionData>> packagesByGroup, int clickable) {
        this.context = context;
        this.groupNames = groupNames;
        this.packagesByGroup = packagesByGroup;
        this.clickable = clickable;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Example: with groupNames [A, B], groupPosition 1 reads the list stored under B and
        // returns its childPosition-th entry.
        return packagesByGroup.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        final SessionData expandedListData = (SessionData) getChild(groupPosition, childPosition);
        if (convertView == null) {
            // A recycled row is reused as it is; only a null convertView causes a new child layout
            // to be inflated.
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root view's layout parameters from the XML are
            // not applied.
            convertView = layoutInflater.inflate(R.layout.item_package_details, null);
        }
        TextView packName = convertView.findViewById(R.id.pack_name);
        TextView amount = convertView.findViewById(R.id.amount);
        TextView duration = convertView.findViewById(R.id.duration);
        LinearLayout layout = convertView.findViewById(R.id.layout);
        packName.setText(expandedListData.getName());
        // The amount line joins the notes value and the minutes value with a space. The duration
        // line appends the word days to the reps value.
        amount.setText(expandedListData.getNotes()+" "+expandedListData.getMinutes());
        duration.setText(expandedListData.getReps()+" days");
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the row is tapped, not when it is bound.
                if (clickable != 0) {
                    Intent intent = new Intent(context, TrainerSelectListActivity.class);
                    Bundle bundle = new Bundle();
                    // The entry is looked up again from the group and child positions captured
                    // when this row was bound.
                    bundle.putSerializable("trainer", (SessionData) getChild(groupPosition, childPosition));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return packagesByGroup.get(groupNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.
                    getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_title_package, null);
        }
        TextView listTitleTextView = convertView.findViewById(R.id.expandedListItem);
        // Passing a null typeface with BOLD applies the bold style to the default typeface.
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is reported as selectable; navigation itself is handled by the click
        // listener on the row's inner layout.
        return true;
    }
}
