/*
 * Stores a user through RegisterModel, then looks it up through LoginModel by account and
 * password. The right pair must return exactly one row, and a wrong password must return an empty
 * list.
 */
package com.quavatia.app.project.mine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavatia.app.project.app.App;
import com.quavatia.app.project.base.model.bean.User;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    @Test
    public void registeredUserSignsInWithItsPassword() {
        User user = new User();
        user.setUsername("13800000000");
        user.setPassword("secret1");
        new RegisterModel(App.getInstance()).insert(user);

        LoginModel login = new LoginModel(App.getInstance());
        List<User> found = login.findByAccPwd("13800000000", "secret1");
        assertEquals(1, found.size());
        // The id comparison depends on insert leaving the generated id on the User object passed
        // in.
        assertEquals(user.getId(), found.get(0).getId());
        assertTrue(login.findByAccPwd("13800000000", "wrong").isEmpty());
    }
}
