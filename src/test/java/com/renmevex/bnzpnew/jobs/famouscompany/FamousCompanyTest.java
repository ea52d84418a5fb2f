package com.renmevex.bnzpnew.jobs.famouscompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdatix.common.route.RouteConfig;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.jobs.famouscompany.ui.CompanyDetailActivity;
import com.renmevex.bnzpnew.jobs.famouscompany.ui.CompanyListActivity;
import com.renmevex.bnzpnew.jobs.famouscompany.ui.FamousCompanyIndexActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.renmevex.bnzpnew.homepage.Screen.assertOpened;
import static com.renmevex.bnzpnew.homepage.Screen.tap;
import static com.renmevex.bnzpnew.homepage.Screen.text;

/** Famous companies: the zone lists them, a tapped one opens its detail, a company's page lists its jobs. */
@RunWith(StartRunner.class)
@Config(qualifiers = "h1000dp")
public class FamousCompanyTest {

    @Before
    public void setUp() throws Exception {
        StartDriver.awaitARouter();
    }

    private static View open(Class<? extends Activity> screen, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartDriver.pump(2000);
        return activity.getWindow().getDecorView();
    }

    @Test
    public void zoneListsTheCompaniesAndATappedOneOpensItsDetail() throws Exception {
        RouteConfig.JobRoutes.routeToFamouseCompanyList(RuntimeEnvironment.getApplication());
        View zone = open(CompanyListActivity.class, assertOpened(CompanyListActivity.class, null, null));
        text(zone, "Acme Foods");

        tap(zone, "Bolt Couriers");
        Intent detail = assertOpened(CompanyDetailActivity.class, "companyId", "8");
        View page = open(CompanyDetailActivity.class, detail);
        text(page, "Acme Foods");   // the stand-in answers every id with company 7
        text(page, "3个热招岗位");
        text(page, "Store helper");
    }

    @Test
    public void companyPageListsItsJobsAndItsInternships() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("startCompanyId", "7");
        RouteNavigator.newInstance(RouteConfig.JobRoutes.famousCompanyIndexPath).withBundle(extras)
                .navigation(RuntimeEnvironment.getApplication());
        View page = open(FamousCompanyIndexActivity.class, assertOpened(FamousCompanyIndexActivity.class, "startCompanyId", "7"));
        text(page, "Free lunch");
        text(page, "Store helper");
        text(page, "Stock counter");

        tap(page, "在招实习");
        StartDriver.pump(300);
        text(page, "Marketing intern");
    }
}
