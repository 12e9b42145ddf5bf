/*
 * Binds a list of Jk entries to news_recycler_item rows, with each entry's name and thumbnail. A
 * row tap loads the interstitial supplied by the creating activity and opens Afterclicklast with
 * the entry's fields as extras. The adapter keeps the caller's list by reference and reads its
 * current size, so the caller refreshes the rows by changing that list and notifying the adapter.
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

public class News_adapter extends RecyclerView.Adapter<News_adapter.MyViewHolder>{


    /**
     * Held by reference rather than copied, so changes the caller makes show up after a notify.
     */
    ArrayList<Jk> name;
    Context context;
    InterstitialAd interstitialAd;


    public News_adapter(Context context, ArrayList<Jk> name, InterstitialAd interstitialAd) {
        this.context = context;
        this.name = name;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_recycler_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Captured as final so the click sends the entry bound here; rebinding a recycled holder
        // replaces the listener.
        final Jk j=name.get(position);
        holder.txt1.setText(j.getN());
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only starts the load; showing the ad is left to the listener attached to this
                // interstitial by its creator.
                interstitialAd.loadAd();
                // Uses the same extra keys as Cricket_adapter, which Afterclicklast reads; getLi
                // is the detail image, while getI is only the row thumbnail.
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
        // Ties the image request to the context given to the constructor.
        Glide.with(context).load(j.getI()).into(holder.img);

    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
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
