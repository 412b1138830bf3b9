/*
 * Item view for one product, showing its image, title, sale price and a struck-through original
 * price. Both setData overloads fill the same views, one from a goods model and one from a product
 * entity. The original price appears only when the sale price is lower. Every constructor path
 * inflates the views through initView, so setData can be called right after construction.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.entity.ThreadEntity;
import com.quaderel.news.model.GoodsDetailModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述：商品信息 四个一组
 */
public class Commodity4GroupItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * 商品图片
     */
    SimpleDraweeView mSvIcon;
    /**
     * 商品标题
     */
    TextView mTvTitle;
    /**
     * 商品售价
     */
    TextView mTvPriceSale;
    /**
     * 商品原价
     */
    TextView mTvPriceOld;
    TextView mTvShowGoods;
    /**
     * 商品信息
     */
    private ThreadEntity.ProductEntity mProductEntity;

    public Commodity4GroupItemView(Context context) {
        // Delegates to the two-argument constructor, which inflates the layout.
        this(context, null);
    }

    public Commodity4GroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Commodity4GroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.item_commodity_layout, this);
        mSvIcon = (SimpleDraweeView) findViewById(R.id.sv_icon);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvPriceSale = (TextView) findViewById(R.id.tv_price_sale);
        mTvPriceOld = (TextView) findViewById(R.id.tv_price_old);
        mTvShowGoods = (TextView) findViewById(R.id.tv_show_goods);
        // setFlags replaces the paint's existing flags with only the strike-through flag, so every
        // list price set later is drawn crossed out.
        mTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setData(GoodsDetailModel goodsEntity) {
        mSvIcon.setImageURI(Uri.parse(goodsEntity.getShow_img_url()));
        mTvTitle.setText(goodsEntity.getTitle());
        mTvPriceSale.setText(getResources().getString(R.string.goods_price, goodsEntity
                .getSale_price() + ""));
        // Both prices are parsed as doubles, so a null or non-numeric price throws. For example,
        // sale 99 with list 129 shows the list price, while sale 129 with list 99, or two equal
        // prices, hides it.
        if (Double.parseDouble(goodsEntity.getSale_price()) >= Double.parseDouble(goodsEntity
                .getList_price())) {
            mTvPriceOld.setVisibility(View.GONE);
        } else {
            mTvPriceOld.setVisibility(View.VISIBLE);
            mTvPriceOld.setText(getResources().getString(R.string.goods_price, goodsEntity
                    .getList_price() + ""));
        }
    }

    public void setData(ThreadEntity.ProductEntity productEntity) {
        this.mProductEntity = productEntity;
        // A null entity is stored but leaves the views and the click listener untouched.
        if (mProductEntity != null) {
            setOnClickListener(this);
            mSvIcon.setImageURI(Uri.parse(mProductEntity.getShow_img_url()));
            mTvTitle.setText(mProductEntity.getTitle());
            mTvPriceSale.setText(getResources().getString(R.string.goods_price, productEntity
                    .getSale_price() + ""));
            if (Double.parseDouble(productEntity.getSale_price()) >= Double.parseDouble
                    (productEntity.getList_price())) {
                mTvPriceOld.setVisibility(View.GONE);
            } else {
                mTvPriceOld.setVisibility(View.VISIBLE);
                mTvPriceOld.setText(getResources().getString(R.string.goods_price, productEntity
                        .getList_price() + ""));
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
