/*
 * Backs the login screen: account, QQ and Sina lookups go through LoginModel, while registration
 * and profile fetches go through RegisterModel. Each login method pushes the first matching User
 * to the attached LoginView. When no row matches it does nothing, so the view hears nothing about
 * a failed login.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.LoginModel;
import com.quavatia.app.project.mine.model.RegisterModel;
import com.quavatia.app.project.mine.view.LoginView;

import java.util.List;

public class LoginPresenter extends BasePresenter<LoginView> {

    private final LoginModel loginModel;
    private final RegisterModel registerModel;

    public LoginPresenter(Context context) {
        super(context);
        loginModel = new LoginModel(context);
        registerModel = new RegisterModel(context);
    }

    public void login(String username, String password) {
        List<User> user = loginModel.findByAccPwd(username, password);
        if (user.size() > 0) {
            getView().loadData(user.get(0));
        }
    }

    //用于验证登陆用的，若密码正确则返回真
    public boolean isLogin(String username, String password) {
        // Runs the same query as login but answers with a boolean and never calls getView, so it
        // works without involving the view.
        List<User> user = loginModel.findByAccPwd(username, password);
        if (user.size() > 0) {
            return true;
        }
        return false;
    }

    public void loginByQqId(String qqId) {
        List<User> user = loginModel.findByQqId(qqId);
        if (user.size() > 0) {
            getView().loadData(user.get(0));
        }
    }

    public void loginBySinaId(String sinaId) {
        List<User> user = loginModel.findBySinaId(sinaId);
        if (user.size() > 0) {
            getView().loadData(user.get(0));
        }
    }

    public void register(User user) {
        // insertOrReplace overwrites a stored user with the same key instead of failing on it.
        registerModel.insertOrReplace(user);
    }

    public User getUserData(String username) {
        // Returns null when no user has this username.
        return registerModel.findUserByAcc(username);
    }

}
