/*
 * Renders a social feed. Each post row shows the author, the time, a swipeable media pager, a like
 * summary and the first comment, and its controls call the server to like, unlike or delete the
 * post, or to list its likes or comments. Post data travels in Recipe fields filled from server
 * JSON: the post id in prepMinutes, the like count in cookMinutes, the comment count in calories
 * and the author id in servings. The first liker and first comment are kept as JSON text and
 * parsed at bind time. Network results either update the bound holder directly, or change the
 * posts list and call notifyDataSetChanged. Likes and comments open a full-screen dialog backed by
 * LikesCommentsAdapter, where new comments are inserted at the top.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.model.LabeledCount;
import com.cymeno.fitway.customer.model.Recipe;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.DialogUtils;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Recipe> posts;
    /**
     * A new list is assigned on every bind and handed to that row's pager. Pagers built earlier
     * keep the list they were given.
     */
    ArrayList<LabeledCount> postMedia;
    public  int currentPosition = 0;
    /**
     * The video that stopVideo stops; null means there is nothing to stop.
     */
    VideoView currentVideo = null;
    int currentVideoPosition=0;

    public FeedAdapter(Context context , ArrayList<Recipe> posts) {
        this.context=context;
        this.posts=posts;
    }

    /**
     * Asks the server to delete the post whose id is held in prepMinutes, as userType 1 for the
     * signed-in user. The server's message is toasted in both outcomes, and only a success removes
     * the post locally. Network errors produce no change on screen.
     */
    private void deletePost(final Recipe recipe , final int position){
        JSONObject params =new JSONObject();
        try {
            params.put("postId",recipe.getPrepMinutes());
            params.put("userType",1);
            params.put("userId" , DatabaseManager.getInstance().getUserSettings().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.deletePostUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.i("getAllLikeAndComments",response.toString());
                try {
                    if(response.has(NetworkUtils2.successStatus)&&response.getBoolean(NetworkUtils2.successStatus))
                    {
                        Toast.makeText(context, ""+response.getString("message"), Toast.LENGTH_LONG).show();
                        // The post is removed as an object rather than by its bind-time
                        // position, since earlier removals may have shifted the positions.
                        posts.remove(recipe);
                        notifyDataSetChanged();
                    }else
                        Toast.makeText(context, ""+response.getString("message"), Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError apiError) {

            }
        });
    }

    /**
     * Offers a chooser with the single item "Delete". Whichever item is picked, deletePost runs
     * for this post.
     */
    private void confirmDelete(final Recipe recipe , final int position){
        final ArrayList times = new ArrayList();
        times.add("Delete");
        DialogUtils.showItemDialog(context, "",
                new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                        times), new DialogUtils.DialogListener<String>() {
            @Override
            public void onItemSelected(String item) {
                if(item.equalsIgnoreCase("english")){

                }
                deletePost(recipe,position);
            }
        });
    }

    /**
     * Opens a full-screen dialog listing the given likes (type 1) or comments (any other type).
     * Only the comment view reveals the input row. Its add button posts the typed text for postId
     * and passes the same list and adapter along, so the new comment appears in this dialog.
     */
    private void showLikesOrComments(final ArrayList<Recipe> like, final int type , final int postId){
        final Dialog dialog =new Dialog(context , android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        dialog.setContentView(R.layout.like_comment_dialog);
        // let the comment field take focus and bring up the keyboard
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView typeView =dialog.findViewById(R.id.type);
        ImageView cancelButton =dialog.findViewById(R.id.cancel);
        final EditText comment =dialog.findViewById(R.id.editText);
        RelativeLayout commentSection=dialog.findViewById(R.id.commentSection);
        RelativeLayout addButton =dialog.findViewById(R.id.addBtn);
        if(type ==1)
            typeView.setText(context.getString(R.string.likes));
        else {
            typeView.setText(context.getString(R.string.comments));
            commentSection.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView =dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

       final LikesCommentsAdapter likesCommentsAdapter =
                new LikesCommentsAdapter(context,like , type);
        recyclerView.setAdapter(likesCommentsAdapter);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s =comment.getText().toString();
                // Empty input sends nothing. Whitespace-only text is still sent.
                if(s.equals(""))
                    return;
                postComment(postId,s,like,likesCommentsAdapter,comment);


            }
        });




        dialog.show();


    }

    /**
     * Posts a comment as type 2 for userType 1. On success the input is cleared and the echoed
     * comment is read from data[0].app_comment[0]. It is mapped into a Recipe with the same field
     * layout that loadLikesOrComments uses, then inserted at index 0 so the newest comment shows
     * first.
     */
    public void postComment(int postId , String comment , final ArrayList<Recipe> like, final LikesCommentsAdapter likesCommentsAdapter, final EditText commentEditTxt){
        JSONObject params =new JSONObject();
        try {
            params.put("userId",DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("userType",1);
            params.put("postId",postId);
            params.put("type",2);
            params.put("comment",comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.insertPostCommentLikeUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.i("commentData",response.toString());

                try {
                    if(response.has(NetworkUtils2.successStatus)&&response.getBoolean(NetworkUtils2.successStatus))
                    {

                        commentEditTxt.setText("");

                        JSONObject data =response.getJSONArray("data")
                                .getJSONObject(0).getJSONArray("app_comment").getJSONObject(0);
                        Recipe recipe =new Recipe();
                        recipe.setServings(data.getInt("user_id"));
                        recipe.setPrepMinutes(data.getInt("id"));
                        recipe.setCookMinutes(data.getInt("like"));
                        recipe.setIngredients(data.getString("comment"));
                        // created is stored in protein, the same field onBindViewHolder reads as a
                        // timestamp in seconds.
                        recipe.setProtein(data.getDouble("created"));
                        recipe.setCategory(data.getString("user_name"));
                        recipe.setImageUrl(data.getString("user_pic"));
                        like.add(0,recipe);
                        likesCommentsAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError apiError) {

            }
        });
    }

    /**
     * Fetches page 0 of up to 1000 likes (type 1) or comments (type 2) for the post. The dialog
     * opens only on a reported success. A network error, or an entry missing any key read below,
     * shows nothing, because the JSONException ends the whole loop.
     */
    public void loadLikesOrComments(final Recipe recipe , final int type){
        JSONObject params =new JSONObject();
        try {
            params.put("postId",recipe.getPrepMinutes());
            params.put("type",type);
            params.put("pageNo",0);
            params.put("size",1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.postCommentsLikesUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.i("getAllLikeAndComments",response.toString());
                try {
                    if(response.has(NetworkUtils2.successStatus)&&response.getBoolean(NetworkUtils2.successStatus))
                    {
                        ArrayList<Recipe> like =new ArrayList<>();

                        JSONArray data =response.getJSONArray("data");
                        for (int i =0 ; i < data.length() ;i++){
                            JSONObject likeData = data.getJSONObject(i);
                            Recipe recipe1 =new Recipe();
                            recipe1.setServings(likeData.getInt("user_id"));
                            recipe1.setPrepMinutes(likeData.getInt("id"));
                            recipe1.setCookMinutes(likeData.getInt("like"));
                            // The comment text is read only for non-like entries, so like entries
                            // need no comment key.
                            if(type !=1)
                                recipe1.setIngredients(likeData.getString("comment"));
                            recipe1.setProtein(likeData.getDouble("created"));
                            recipe1.setCategory(likeData.getString("user_name"));
                            recipe1.setImageUrl(likeData.getString("user_pic"));
                            like.add(recipe1);
                        }
                        showLikesOrComments(like,type, recipe.getPrepMinutes());

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError apiError) {

            }
        });
    }

    /**
     * Sends a like (type 1, like 1). On success it swaps the outline button for the liked icon and
     * rewrites the summary from the new total in data[0].likes: 0 hides the summary, 1 gives "You
     * liked this post", and 3 gives "You and 2 others liked".
     */
    public void likePost(final Recipe recipe,final  ViewHolder holder){
        JSONObject params =new JSONObject();
        try {
            params.put("userId",DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("userType",1);
            params.put("postId",recipe.getPrepMinutes());
            params.put("type",1);
            params.put("like",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.insertPostCommentLikeUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.i("Likedata",response.toString());
                try {
                    if(response.has(NetworkUtils2.successStatus)&&response.getBoolean(NetworkUtils2.successStatus))
                    {

                        holder.likeButton.setVisibility(View.GONE);
                        holder.likedIcon.setVisibility(View.VISIBLE);

                        JSONObject data =response.getJSONArray("data")
                                .getJSONObject(0);

                        // Made visible first so an earlier hidden state is cleared; a zero count
                        // then hides it again.
                        holder.likeText.setVisibility(View.VISIBLE);
                        if(data.getInt("likes")==0)
                            holder.likeText.setVisibility(View.GONE);
                        else if(data.getInt("likes")>1)
                            holder.likeText.setText("You and "+(data.getInt("likes")-1)+" others liked");
                        else holder.likeText.setText("You liked this post");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError apiError) {

            }
        });
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Recipe recipe =posts.get(position);

        Glide.with(context).load(recipe.getImageUrl()).placeholder(R.drawable.img_male).into(holder.postImage);
        holder.nameText.setText(recipe.getCategory());
        holder.postText.setText(recipe.getTitle());
        // protein holds the post time in seconds, and multiplying by 1000 gives the milliseconds
        // Date expects. For example, 1500000000 becomes 1500000000000, which is then formatted in
        // the device's time zone.
        TimeZone tz = Calendar.getInstance().getTimeZone();
        SimpleDateFormat sdf =new SimpleDateFormat("MMM d , h:mm a");
        sdf.setTimeZone(tz);
        Double timestamp = recipe.getProtein();
        Date date = new Date((long)(timestamp * 1000));
        String dateFormat =sdf.format(date);
        holder.dateText.setText(dateFormat);

        postMedia = new ArrayList<>();
        // Visibility is reset because holders are rebound. The final decision is made after
        // parsing, below.
        holder.mediaPager.setVisibility(View.VISIBLE);
        holder.dotsIndicator.setVisibility(View.VISIBLE);

        try {
            // instructions holds the media as a JSON array of objects with media_type and
            // media_url. When it is null, no media is parsed.
            if (recipe.getInstructions() != null) {
                JSONArray data = new JSONArray(recipe.getInstructions());
                if (data.length() != 0) {
                    if (data.length() == 1) {
                        holder.dotsIndicator.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject media = data.getJSONObject(i);
                        LabeledCount mediaItem = new LabeledCount();
                        mediaItem.setType(media.getInt("media_type"));
                        mediaItem.setUrl(media.getString("media_url"));
                        postMedia.add(mediaItem);
                    }
                }else {
                    holder.mediaPager.setVisibility(View.GONE);
                    holder.dotsIndicator.setVisibility(View.GONE);
                }
            }
        }catch (JSONException e){
            // A malformed entry stops parsing but keeps the items already added, so the pager can
            // show part of the media.
            e.printStackTrace();
        }

        // This check sets the final visibility and overrides the earlier ones. An absent, empty or
        // unparsable array hides both the pager and the dots; one or more items shows both.
        if(postMedia.size()==0){
            holder.mediaPager.setVisibility(View.GONE);
            holder.dotsIndicator.setVisibility(View.GONE);
        }else {
            holder.mediaPager.setVisibility(View.VISIBLE);
            holder.dotsIndicator.setVisibility(View.VISIBLE);
        }
        holder.mediaPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Each row's pager gets its own FeedVideoAdapter, built from the row's media, this adapter
        // and the row position.
        holder.mediaPager.setAdapter(new FeedVideoAdapter(context,postMedia,this,position));
        holder.dotsIndicator.setViewPager2(holder.mediaPager);


        // Resets the row to the not-liked state before deciding, since the holder may still show
        // an earlier bind's state.
        holder.likeButton.setVisibility(View.VISIBLE);
        holder.likedIcon.setVisibility(View.GONE);
        if(recipe.getCookMinutes()==0)
            holder.likeText.setVisibility(View.GONE);
        else {
            holder.likeText.setVisibility(View.VISIBLE);

            try {
                // notes holds the likers as a JSON array, and only its first entry is used. When
                // that entry is the signed-in user, the row shows as liked; a count of 3 reads
                // "You and 2 others liked". Otherwise the first liker's name leads, as in "name
                // and 2 others liked", or "name liked this post" for a count of 1.
                JSONArray caloriesArray =new JSONArray(recipe.getNotes());
                if(caloriesArray.length()!=0){
                    JSONObject like =caloriesArray.getJSONObject(0);

                    if(DatabaseManager.getInstance().getUserSettings().getUserId()==like.getInt("user_id")) {
                        holder.likeButton.setVisibility(View.GONE);
                        holder.likedIcon.setVisibility(View.VISIBLE);
                        if(recipe.getCookMinutes()>1)
                            holder.likeText.setText("You and " + (recipe.getCookMinutes()-1)+ " others liked");
                        else holder.likeText.setText("You liked this post");

                    }
                    else if(recipe.getCookMinutes()>1)
                        holder.likeText.setText(like.getString("user_name")+" and "+(recipe.getCookMinutes()-1) + " others liked");
                    else  holder.likeText.setText(like.getString("user_name")+" liked this post");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // initialize comment section
        if(recipe.getCalories()==0)
            holder.commentSection.setVisibility(View.GONE);
        else {
            // calories holds the comment count; for example, 4 gives "View all 4 comments".
            // ingredients holds the comments as JSON, and its first entry fills the preview's
            // picture, name and text.
            holder.commentSection.setVisibility(View.VISIBLE);
            holder.viewAllComments.setText("View all "+recipe.getCalories()+" comments");
            try {
                JSONArray calories =new JSONArray(recipe.getIngredients());

                if(calories.length()!=0) {
                    JSONObject comment = calories.getJSONObject(0);
                    Glide.with(context).load(comment.getString("user_pic")).placeholder(R.drawable.img_male).into(holder.commentImage);
                    holder.commentName.setText(comment.getString("user_name"));
                    holder.commentText.setText(comment.getString("comment"));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }

        // more options only for the post's author

        if(recipe.getServings() == DatabaseManager.getInstance().getUserSettings().getUserId())
            holder.moreOptions.setVisibility(View.VISIBLE);
        else holder.moreOptions.setVisibility(View.GONE);

        // servings holds the author's user id, which is compared above with the signed-in user's
        // id to show this menu.
        holder.moreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(recipe ,position);
            }
        });


        // The like button and the liked icon form one toggle. likePost and unlikePost swap their
        // visibility when the server reports success.
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likePost(recipe , holder);
            }
        });

        holder.likedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unlikePost(recipe , holder);
            }
        });



        // Tapping the like summary lists likes (type 1). The three comment entry points below all
        // list comments (type 2).
        holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLikesOrComments(recipe,1);
            }
        });

        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLikesOrComments(recipe,2);
            }
        });
        holder.commentSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLikesOrComments(recipe,2);
            }
        });
        holder.viewAllComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLikesOrComments(recipe,2);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.feeds_list_item, viewGroup, false);

        return new ViewHolder(view);
    }

    /**
     * Does nothing while no video is held. The field is not cleared afterwards.
     */
    public void stopVideo() {
        Log.d("scrolled", currentVideoPosition+" stopped " + currentVideo);
        if (currentVideo != null){
            currentVideo.stopPlayback();
        }
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes when earlier posts are removed.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only reused for the same position.
        // onCreateViewHolder inflates the same layout regardless of type.
        return i;
    }

    /**
     * Holds the feed row's views from feeds_list_item, looked up once per holder.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView postImage;
        protected TextView nameText;
        protected TextView dateText;
        protected TextView postText;
        ImageView likeButton;
        ImageView likedIcon;
        ImageView commentButton;
        protected TextView likeText;
        ViewPager2 mediaPager;
        SpringDotsIndicator dotsIndicator;
        LinearLayout commentSection;
        CircleImageView commentImage;
        TextView commentName;
        TextView commentText;
        TextView viewAllComments;


        protected View rootView;
        ImageView moreOptions;

        public ViewHolder(View v) {
            super(v);
            rootView=v;
            postImage=v.findViewById(R.id.image);
            nameText = (TextView) v.findViewById(R.id.name);
            dateText=v.findViewById(R.id.date);
            postText=v.findViewById(R.id.postText);
            likeButton=v.findViewById(R.id.likes);
            likedIcon=v.findViewById(R.id.liked);
            commentButton=v.findViewById(R.id.comments);
            likeText=v.findViewById(R.id.like_text);
            mediaPager = v.findViewById(R.id.viewPager2);
            dotsIndicator =v.findViewById(R.id.dots_indicator);
            commentSection=v.findViewById(R.id.comment_section);
            commentImage =v.findViewById(R.id.comment_image);
            commentName =v.findViewById(R.id.comment_name);
            commentText=v.findViewById(R.id.comment_text);
            viewAllComments=v.findViewById(R.id.viewAllComments);
            moreOptions =v.findViewById(R.id.moreOptions);

        }
    }

    /**
     * Removes the user's like (type 1) and, on success, restores the like button and rebuilds the
     * summary from data[0]. A zero count hides the summary. Otherwise the first entry of app_like
     * names a remaining liker; likes of 3 gives "name and 2 others liked".
     */
    public void unlikePost(Recipe recipe,final  ViewHolder holder){
        JSONObject params =new JSONObject();
        try {
            params.put("userId",DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("userType",1);
            params.put("postId",recipe.getPrepMinutes());
            params.put("type",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.deletePostCommentLikeUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.i("unLikedata",response.toString());
                try {
                    if(response.has(NetworkUtils2.successStatus)&&response.getBoolean(NetworkUtils2.successStatus))
                    {

                        holder.likeButton.setVisibility(View.VISIBLE);
                        holder.likedIcon.setVisibility(View.GONE);

                        JSONObject data =response.getJSONArray("data")
                                .getJSONObject(0);

                        if(data.getInt("likes")==0)
                            holder.likeText.setVisibility(View.GONE);
                        else
                        {
                            try {
                                JSONObject like =data.getJSONArray("app_like").getJSONObject(0);
                                if(data.getInt("likes")>1)
                                    holder.likeText.setText(like.getString("user_name")+" and "+(data.getInt("likes")-1) + " others liked");
                                else  holder.likeText.setText(like.getString("user_name")+" liked this post");

                            }catch (Exception e){
                                // If the liker entry cannot be read, the summary is hidden rather
                                // than left showing the old text.
                                holder.likeText.setVisibility(View.GONE);
                                e.printStackTrace();
                            }

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError apiError) {

            }
        });
    }
}
