package com.fenvedex.abc;

import static org.junit.Assert.assertTrue;

import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.fragments.HomeFragment;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void mainShowsHome() {
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
