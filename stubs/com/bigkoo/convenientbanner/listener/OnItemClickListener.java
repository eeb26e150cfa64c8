package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the ConvenientBanner library's item listener: onItemClick(position) is called with
 * a banner position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
