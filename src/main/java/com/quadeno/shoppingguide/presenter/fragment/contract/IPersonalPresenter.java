/*
 * Actions the personal page asks of its presenter: fill the page, clear the cache, share, check
 * for updates, and open item or trade pages by numeric code.
 */
package com.quadeno.shoppingguide.presenter.fragment.contract;

/**
 * 个人中心 Presenter
 */
public interface IPersonalPresenter {

    void loadPageData();

    void clearCache();

    void shareApp();

    void checkUpdate();

    void openPersonalItem(int code);

    void openTradePage(int code);
}
