package com.renmevex.bnzpnew.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.obdatix.common.util.DBUtil;
import com.renmevex.bnzpnew.me.entity.CertificateBean;
import com.renmevex.bnzpnew.me.entity.UserBean;
import com.renmevex.bnzpnew.me.ui.CertificateListActivity;
import com.renmevex.bnzpnew.me.ui.EditDesActivity;
import com.renmevex.bnzpnew.me.ui.EditUserEmailActivity;
import com.renmevex.bnzpnew.me.ui.UserResumeStepOneActivity;
import com.renmevex.bnzpnew.me.ui.UserResumeStepThreeActivity;
import com.renmevex.bnzpnew.me.ui.UserResumeStepTwoActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.renmevex.bnzpnew.me.MineTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The resume steps of a logged-in user: step one loads the resume (backend/accountCenter/userResume)
 * and refuses an empty name or sex, its save opens step two with the saved resume; step two goes
 * on only with an introduction, written in the description editor; step three's email editor.
 */
@RunWith(StartRunner.class)
public class ResumeTest {

    private static final String SAVE = "/accountCenter/userResume/update/user/resume/base/data";
    private MineTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new MineTestSupport();
        DBUtil.setToken(RuntimeEnvironment.getApplication(), "token");
    }

    @Test
    public void stepsOneAndTwoRefuseEmptyFieldsAndSave() throws Exception {
        UserResumeStepOneActivity one = Robolectric.buildActivity(UserResumeStepOneActivity.class).setup().get();
        StartDriver.pump(1000);
        EditText name = one.findViewById(R.id.et_name);
        assertEquals("Li Lei", name.getText().toString());

        name.setText("");
        one.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        name.setText("Han Mei");
        one.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertFalse(support.requested(SAVE));

        one.findViewById(R.id.tv_female).performClick();
        one.findViewById(R.id.btn_next).performClick();
        StartDriver.pump(1000);
        assertTrue(support.requested(SAVE));
        Intent toTwo = nextStarted(UserResumeStepTwoActivity.class);
        // step two starts from the resume as saved (the backend's answer), not the one loaded
        assertEquals("Han Mei", ((UserBean) toTwo.getSerializableExtra("userbean")).name);

        UserResumeStepTwoActivity two = Robolectric.buildActivity(UserResumeStepTwoActivity.class, toTwo).setup().get();
        assertFalse(two.findViewById(R.id.btn_next).isEnabled());

        two.findViewById(R.id.rl_resume_introduce).performClick();
        Intent toDes = nextStarted(EditDesActivity.class);
        EditDesActivity des = Robolectric.buildActivity(EditDesActivity.class, toDes).setup().get();
        des.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写自我介绍", ShadowToast.getTextOfLatestToast());
        ((EditText) des.findViewById(R.id.et_description)).setText("Hard working");
        des.findViewById(R.id.tv_save).performClick();
        StartDriver.pump(1000);
        assertTrue(des.isFinishing());
        Intent described = shadowOf(des).getResultIntent();
        assertEquals("Hard working", described.getStringExtra(EditDesActivity.EXTRA_DESCRIPTION));

        shadowOf(two).receiveResult(toDes, Activity.RESULT_OK, described);
        assertTrue(two.findViewById(R.id.btn_next).isEnabled());
        two.findViewById(R.id.btn_next).performClick();
        nextStarted(UserResumeStepThreeActivity.class);
    }

    @Test
    public void stepOneAsksBeforeLeavingOnlyAfterATypedEdit() throws Exception {
        UserResumeStepOneActivity loaded = Robolectric.buildActivity(UserResumeStepOneActivity.class).setup().get();
        StartDriver.pump(1000);
        loaded.onBackPressed();
        assertTrue(loaded.isFinishing());

        UserResumeStepOneActivity edited = Robolectric.buildActivity(UserResumeStepOneActivity.class).setup().get();
        StartDriver.pump(1000);
        ((EditText) edited.findViewById(R.id.et_wechat)).setText("lilei_wx");
        edited.onBackPressed();
        assertFalse(edited.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emailEditorRefusesEmptyAndMalformedAndSaves() throws Exception {
        UserBean resume = new UserBean();
        resume.name = "Li Lei";
        Intent toThree = new Intent(RuntimeEnvironment.getApplication(), UserResumeStepThreeActivity.class)
                .putExtra("userbean", resume).putExtra("percent", "60");
        UserResumeStepThreeActivity three = Robolectric.buildActivity(UserResumeStepThreeActivity.class, toThree).setup().get();
        three.findViewById(R.id.tv_resume_email).performClick();
        Intent toEmail = nextStarted(EditUserEmailActivity.class);

        EditUserEmailActivity email = Robolectric.buildActivity(EditUserEmailActivity.class, toEmail).setup().get();
        email.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写邮箱", ShadowToast.getTextOfLatestToast());
        EditText field = email.findViewById(R.id.et_email);
        field.setText("lilei.example");
        email.findViewById(R.id.tv_save).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(support.requested(SAVE));

        field.setText("lilei@mail.example");
        email.findViewById(R.id.tv_save).performClick();
        StartDriver.pump(1000);
        assertTrue(support.requested(SAVE));
        assertTrue(email.isFinishing());
        assertEquals("lilei@mail.example", shadowOf(email).getResultIntent().getStringExtra("email"));
    }

    @Test
    public void deletingALocalCertificateWhileAnotherDeleteIsPendingRemovesTheTappedOnes() throws Exception {
        // not yet saved (id 0), then two saved ones
        ArrayList<CertificateBean> certificates = new ArrayList<>();
        certificates.add(certificate("Local", 0));
        certificates.add(certificate("Saved", 5));
        certificates.add(certificate("Kept", 7));
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), CertificateListActivity.class)
                .putExtra("certificateList", certificates);
        CertificateListActivity screen = Robolectric.buildActivity(CertificateListActivity.class, toList).setup().get();
        ListView list = screen.findViewById(R.id.certificate_list);
        list.getChildAt(1).findViewById(R.id.delete_icon).performClick();
        // the local row above it is deleted before the server's answer reaches the main looper
        list.getChildAt(0).findViewById(R.id.delete_icon).performClick();
        StartDriver.pump(1000);
        assertEquals("5", StartEnvironment.backend().lastForm("/accountCenter/userCertificate/delete").get("userCertificateId"));

        screen.finish();
        List<?> left = (List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("certificationList");
        assertEquals(1, left.size());
        assertEquals("Kept", ((CertificateBean) left.get(0)).name);
    }

    private static CertificateBean certificate(String name, long id) {
        CertificateBean certificate = new CertificateBean();
        certificate.name = name;
        certificate.userCertificateId = id;
        return certificate;
    }
}
