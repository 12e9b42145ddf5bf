/*
 * Binds a list of Jk entries to recycler_row_item rows, showing each entry's name and thumbnail. A
 * row tap loads the interstitial handed in by the owning activity and starts Afterclicklast with
 * the entry's fields as extras. The list is held by reference, so the activity refreshes the rows
 * by clearing and refilling it and then calling notifyDataSetChanged.
 */
package in.garlania.www.garlania.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;

import in.garlania.www.garlania.Activity.Afterclicklast;
import in.garlania.www.garlania.Jk;
import in.garlania.www.garlania.R;

import java.util.ArrayList;

public class Cricket_adapter extends RecyclerView.Adapter<Cricket_adapter.MyViewHolder> {
    /**
     * The same list object the activity refills; getItemCount reads its current size.
     */
    ArrayList<Jk> name1;
    Context context;
    InterstitialAd interstitialAd;

    public Cricket_adapter(Context context, ArrayList<Jk> name1, InterstitialAd interstitialAd) {
        this.context = context;
        this.name1 = name1;
        this.interstitialAd = interstitialAd;
    }
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_row_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The final local lets the click listener send the entry bound at this moment; a recycled
        // holder gets a fresh listener on its next bind.
        final Jk j=name1.get(position);
        holder.txt1.setText(j.getN());
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This only starts loading; the activity's listener shows the ad once it arrives,
                // which can be after Afterclicklast has opened.
                interstitialAd.loadAd();
                // These keys must match what Afterclicklast reads. getI supplies the row
                // thumbnail, while getLi goes out as "li" for the detail image.
                Intent i=new Intent(v.getContext(),Afterclicklast.class);
                i.putExtra("str", j.getN());
                i.putExtra("t1", j.getT1());
                i.putExtra("t2", j.getT2());
                i.putExtra("t3", j.getT3());
                i.putExtra("t4", j.getT4());
                i.putExtra("li", j.getLi());
                 v.getContext().startActivity(i);
            }
        });

        // Glide is bound to the context passed in, so the load follows that activity's lifecycle.
        Glide.with(context).load(j.getI()).into(holder.img);

    }

    @Override
    public int getItemCount() {
        return name1.size();
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txt1;
        CardView cv;
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt1=itemView.findViewById(R.id.txt1);
            cv=itemView.findViewById(R.id.cv);
            img=itemView.findViewById(R.id.img);

        }
    }



}
