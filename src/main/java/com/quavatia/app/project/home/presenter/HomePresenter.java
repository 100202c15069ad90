/*
 * Renames three stored books in place, changing each 必修 title to the matching 选修 title, through
 * HomeModel lookups by title followed by updates.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.HomeModel;
import com.quavatia.app.project.home.view.HomeView;

public class HomePresenter extends BasePresenter<HomeView> {

    HomeModel homeModel;

    public HomePresenter(Context context) {
        super(context);
        homeModel = new HomeModel(context);
    }

    /**
     * Looks up each book by its old title. The renames happen only when all three are found, so a
     * second call finds none of them and does nothing, and a partial set is also left unchanged.
     */
    public void updateBookData() {
        Book book6 = homeModel.findBook("必修六");
        Book book7 = homeModel.findBook("必修七");
        Book book8 = homeModel.findBook("必修八");
        if(book6!=null && book7!=null && book8!=null){
            book6.setBook("选修六");
            book7.setBook("选修七");
            book8.setBook("选修八");
            homeModel.updateBook(book6);
            homeModel.updateBook(book7);
            homeModel.updateBook(book8);
        }
    }
}
