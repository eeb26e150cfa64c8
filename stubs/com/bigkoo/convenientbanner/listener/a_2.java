package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the ConvenientBanner library's item listener under its obfuscated name: a(position)
 * is called with a banner position.
 */
public interface a_2 {
    void a(int position);
}
