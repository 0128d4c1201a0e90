package zzy.run.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.math.BigDecimal;

import zzy.run.data.User;

/**
 * Holds the logged-in user in memory and persists it as Gson JSON in SharedPreferences (the
 * Parcel form would drop share_info).
 */
public class UserManager {

    private static final UserManager userManager = new UserManager();

    private User loginUser;

    private UserManager() {
    }

    public static UserManager getUserManager() {
        return userManager;
    }

    private SharedPreferences prefs() {
        return XApplication.getApp().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public User getLoginUser() {
        if (loginUser == null) {
            loginUser = loadcacheUser();
        }
        return loginUser;
    }

    /**
     * The persisted user, or null if none.
     */
    public User loadcacheUser() {
        String json = prefs().getString("login_user", null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public void cacheUser(User user) {
        loginUser = user;
        prefs().edit().putString("login_user", new Gson().toJson(user)).commit();
    }

    public void clearCacheUser() {
        loginUser = null;
        prefs().edit().remove("login_user").commit();
    }

    public boolean isLogin() {
        return getLoginUser() != null;
    }

    /**
     * True while the user has not bound WeChat yet.
     */
    public boolean isFirstLogin() {
        return !getLoginUser().is_bind_wx();
    }

    /**
     * Stores coins as whole-number text and money as plain decimal text, both parsed back with
     * Double.parseDouble by the screens.
     */
    public void updateUserCoinAndAmount(double coin, double amount) {
        User user = getLoginUser();
        user.setGold_coin(String.valueOf(Math.round(coin)));
        user.setAbout_money(BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString());
        cacheUser(user);
    }
}
