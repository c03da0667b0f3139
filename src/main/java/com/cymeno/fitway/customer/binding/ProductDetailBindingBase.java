/*
 * Holds final references to the views of the product details layout, so code holding the binding
 * reaches them as fields instead of looking them up by id. A subclass passes the inflated views to
 * the protected constructor. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view once. Nothing in this class reads
 * or changes the views afterwards.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Product details screen: image pager with dots, colour and size lists, prices, stock and the cart/buy buttons.
 */
public abstract class ProductDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView brandName;
    @NonNull
    public final android.widget.Button buyNowButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cartButton;
    @NonNull
    public final android.widget.TextView cartCount;
    @NonNull
    public final android.widget.Button addToCartButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView colorList;
    @NonNull
    public final android.widget.ImageView counterBackground;
    @NonNull
    public final android.widget.TextView productDescription;
    @NonNull
    public final com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator pagerIndicator;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sizeList;
    @NonNull
    public final android.widget.TextView productName;
    @NonNull
    public final android.widget.TextView mrpPrice;
    @NonNull
    public final android.widget.TextView discountedPrice;
    @NonNull
    public final android.widget.TextView stockStatus;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 imagePager;

    /**
     * Parameter order must match the order in which the subclass passes its views; productName,
     * mrpPrice, discountedPrice and stockStatus are four TextView parameters in a row, so swapping
     * two of them still compiles but puts each text on the wrong view.
     */
    protected ProductDetailBindingBase(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.TextView brandName
            , android.widget.Button buyNowButton
            , androidx.constraintlayout.widget.ConstraintLayout cartButton
            , android.widget.TextView cartCount
            , android.widget.Button addToCartButton
            , androidx.recyclerview.widget.RecyclerView colorList
            , android.widget.ImageView counterBackground
            , android.widget.TextView productDescription
            , com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator pagerIndicator
            , androidx.recyclerview.widget.RecyclerView sizeList
            , android.widget.TextView productName
            , android.widget.TextView mrpPrice
            , android.widget.TextView discountedPrice
            , android.widget.TextView stockStatus
            , androidx.appcompat.widget.Toolbar toolbar
            , androidx.viewpager2.widget.ViewPager2 imagePager
            ) {
        // Must come first: ViewDataBinding keeps the root and sizes its observer slots from
        // localFieldCount, which is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.brandName = brandName;
        this.buyNowButton = buyNowButton;
        this.cartButton = cartButton;
        this.cartCount = cartCount;
        this.addToCartButton = addToCartButton;
        this.colorList = colorList;
        this.counterBackground = counterBackground;
        this.productDescription = productDescription;
        // Only the reference is kept; this class attaches the indicator to no pager and sets
        // nothing on it.
        this.pagerIndicator = pagerIndicator;
        this.sizeList = sizeList;
        this.productName = productName;
        this.mrpPrice = mrpPrice;
        this.discountedPrice = discountedPrice;
        this.stockStatus = stockStatus;
        this.toolbar = toolbar;
        this.imagePager = imagePager;
    }
}
