/*
 * Exercises TemplateBiz.getTemplateInfoObject by hand, printing one pass or fail line per case
 * instead of using a test framework. prepareDataTest first parses a system-parameter XML string
 * and builds seven in-memory TemplateInfo fixtures in two name families, Education and Transport,
 * that differ in version and active value. Each case builds a RenderRequestInfo from one fixture's
 * id and name plus a render mode and use-latest value, and attaches it to a new DRSProfile from
 * the DrsWKL singleton. It then passes the profile's key to TemplateBiz and, where the case reads
 * it, takes pro.getTemplateInfo() as the result for compareResult. Each profile is removed from
 * DrsWKL by key at the end of its case.
 */
package com.rentalin.prontodoc.TestApplication.TestDrs;

import com.rentalin.prontodoc.sx.business.drs.TemplateBiz;
import com.rentalin.prontodoc.sx.core.SxSystemParameter;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.drs.DRSProfile;
import com.rentalin.prontodoc.sx.wkl.drs.DrsWKL;

import java.util.UUID;

public class TestTemplateBiz {
    /**
     * Single TemplateBiz shared by all cases; each case hands it only a DRSProfile key, ignores
     * any return value and reads the resolved template from that profile.
     */
    TemplateBiz _templateBiz = new TemplateBiz();
    
    /**
     * Fixtures built by prepareDataTest: _template1 to _template4 share the name Education with
     * versions 10, 1, 2 and 3, and _template5 to _template7 share Transport with versions 1, 2 and
     * 3. They stay null until prepareDataTest runs.
     */
    TemplateInfo _template1;
    TemplateInfo _template2;
    TemplateInfo _template3;
    TemplateInfo _template4;
    TemplateInfo _template5;
    TemplateInfo _template6;
    TemplateInfo _template7;
    
    /**
     * Parsed system parameters; it must be assigned before createNewTemplate runs, because each
     * fixture is given this value as its SystemArgument.
     */
    SxSystemParameter _sysArg;
    
    /**
     * Calling this again replaces all seven fixtures with new objects and reparses _sysArg. Within
     * a name family only version and active differ: Education has active 1, 4, 8, 8 for versions
     * 10, 1, 2, 3, Transport has 4, 8, 8 for versions 1, 2, 3, and every fixture has status 2.
     */
    public void prepareDataTest()
    {
        // All five PDW flags are false; the parsed result is later compared in Utility's
        // serialized form by areEquals.
        String serializedSysArg = "<?xml version=\"1.0\" encoding=\"utf-16\"?>" +
"<SystemParameter xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
"<PDW_TemplateID>false</PDW_TemplateID>" +
"<PDW_TemplateName>false</PDW_TemplateName>" +
"<PDW_TemplateVersion>false</PDW_TemplateVersion>" +
"<PDW_UserId>false</PDW_UserId>" +
"<PDW_ComputerName>false</PDW_ComputerName>" +
"</SystemParameter>";    
        
        // Must come before the createNewTemplate calls below, otherwise on the first run each
        // fixture would receive a null system argument.
        _sysArg = Utility.deserializeSXSystemArg(serializedSysArg);
        
        // Ids ending in 1 to 7 let areEquals tell fixtures apart by UUID; _template1, the
        // Education entry with version 10 and active 1, is the one several use-latest 4 cases
        // expect back.
        _template1 = createNewTemplate();
        _template1.setTemplateId(UUID.fromString("00000000-0000-0000-0000-000000000001"));
        _template1.setTemplateName("Education");
        _template1.setTemplateVersion(10);
        _template1.setActive(1);
        _template1.setStatus(2);
        
        _template2 = createNewTemplate();
        _template2.setTemplateId(UUID.fromString("00000000-0000-0000-0000-000000000002"));
        _template2.setTemplateName("Education");
        _template2.setTemplateVersion(1);
        _template2.setActive(4);
        _template2.setStatus(2);
        
        _template3 = createNewTemplate();
        _template3.setTemplateId(UUID.fromString("00000000-0000-0000-0000-000000000003"));
        _template3.setTemplateName("Education");
        _template3.setTemplateVersion(2);
        _template3.setActive(8);
        _template3.setStatus(2);
        
        _template4 = createNewTemplate();
        _template4.setTemplateId(UUID.fromString("00000000-0000-0000-0000-000000000004"));
        _template4.setTemplateName("Education");
        _template4.setTemplateVersion(3);
        _template4.setActive(8);
        _template4.setStatus(2);

        // No case here expects a Transport fixture to resolve under render mode 4; under modes 1
        // and 2 _template7 is expected back as is.
        _template5 = createNewTemplate();
        _template5.setTemplateId(UUID.fromString("00000000-0000-0000-0000-000000000005"));
        _template5.setTemplateName("Transport");
        _template5.setTemplateVersion(1);
        _template5.setActive(4);
        _template5.setStatus(2);

        _template6 = createNewTemplate();
        _template6.setTemplateId(UUID.fromString("00000000-0000-0000-0000-000000000006"));
        _template6.setTemplateName("Transport");
        _template6.setTemplateVersion(2);
        _template6.setActive(8);
        _template6.setStatus(2);
        
        _template7 = createNewTemplate();
        _template7.setTemplateId(UUID.fromString("00000000-0000-0000-0000-000000000007"));
        _template7.setTemplateName("Transport");
        _template7.setTemplateVersion(3);
        _template7.setActive(8);
        _template7.setStatus(2);
     }
        
    /**
     * Shared defaults: category and subcategory 1, template type 2, Domain 1, null render argument
     * and classifier, and the current _sysArg; the caller then sets id, name, version, active and
     * status.
     */
    private TemplateInfo createNewTemplate()
    {
        TemplateInfo templateInfo = new TemplateInfo();
        
        templateInfo.setCategoryId(1);
        templateInfo.setSubCategoryId(1);
        templateInfo.setRenderArgument(null);
        templateInfo.setSystemArgument(_sysArg);
        templateInfo.setCreateOn("SampleUser");
        templateInfo.setCreateBy("SAMPLEDOMAIN\\Windows");
        templateInfo.setTemplateType(2);
        templateInfo.setDomainName("Domain 1");
        templateInfo.setClassifier(null);
        
        return templateInfo;
    }
    
    /**
     * Category and subcategory 1 match every fixture; renderMode and useLatestR are passed through
     * unchecked, which lets cases send values such as 100.
     */
    private RenderRequestInfo createRenderRequest(int renderMode, int useLatestR)
    {
        RenderRequestInfo renderInfo = new RenderRequestInfo();
        renderInfo.setCategoryId(1);
        renderInfo.setSubCategoryId(1);
        renderInfo.setRenderMode(renderMode);
        renderInfo.setUseLatestR(useLatestR);
        return renderInfo;
    }
    
    /**
     * Fixtures are prepared before the case runs, since every case dereferences a _template field
     * and would otherwise throw NullPointerException.
     */
    public void test() throws Exception
    {
        prepareDataTest();
         
        testTemplateBiz_01_3();
    }

    /**
     * Mode 4, use-latest 2 on _template5 (Transport version 1): expects no template. result is
     * never taken from the profile, so it stays null and the verdict is Success whatever the call
     * does; only the Message line shows whether a DaoException occurred.
     */
    private void testTemplateBiz_01_1() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 2);
        
        renderInfo.setTemplateId(this._template5.getTemplateId());
        renderInfo.setTemplateName(this._template5.getTemplateName());
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            // A DaoException is caught and its message printed; any other exception leaves the
            // case early and skips the removeDataObject cleanup, leaving the profile in DrsWKL.
            _templateBiz.getTemplateInfoObject(pro.getKey());
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Same as 01_1 but for _template6 (Transport version 2, active 8); result again stays null.
     */
    private void testTemplateBiz_01_2() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 2);
        
        renderInfo.setTemplateId(this._template6.getTemplateId());
        renderInfo.setTemplateName(this._template6.getTemplateName());
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            _templateBiz.getTemplateInfoObject(pro.getKey());
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Same request for _template7 (Transport version 3), but this case reads the profile's
     * template, so it reports Failed if TemplateBiz resolves anything without throwing.
     */
    private void testTemplateBiz_01_3() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 2);
        
        renderInfo.setTemplateId(this._template7.getTemplateId());
        renderInfo.setTemplateName(this._template7.getTemplateName());
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            _templateBiz.getTemplateInfoObject(pro.getKey());
            // Reached only after a successful call; on DaoException result keeps null and matches
            // the null expectation.
            result = pro.getTemplateInfo();
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Mode 4, use-latest 2 on _template2 (Education version 1, active 4): expects the requested
     * fixture itself back, compared field by field.
     */
    private void testTemplateBiz_02_1() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 2);
        
        renderInfo.setTemplateId(this._template2.getTemplateId());
        renderInfo.setTemplateName(this._template2.getTemplateName());
        
        TemplateInfo expect = this._template2;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        // With no try block, a DaoException here ends the case before compareResult, so no verdict
        // line is printed and the profile is not removed.
        _templateBiz.getTemplateInfoObject(pro.getKey());
        TemplateInfo result = pro.getTemplateInfo();
        
        compareResult(expect, result, null);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Mode 4, use-latest 2 on _template1 (version 10, active 1): expects that same fixture back
     * unchanged.
     */
    private void testTemplateBiz_03() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 2);
        
        renderInfo.setTemplateId(this._template1.getTemplateId());
        renderInfo.setTemplateName(this._template1.getTemplateName());
        
        TemplateInfo expect = this._template1;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        _templateBiz.getTemplateInfoObject(pro.getKey());
        TemplateInfo result = pro.getTemplateInfo();
        
        compareResult(expect, result, null);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Mode 4, use-latest 4 on _template5; 04_2 and 04_3 repeat this for _template6 and _template7.
     * None is expected to resolve, and as in 01_1 result is never read, so the verdict rests only
     * on expect being null.
     */
    private void testTemplateBiz_04_1() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 4);
        
        renderInfo.setTemplateId(this._template5.getTemplateId());
        renderInfo.setTemplateName(this._template5.getTemplateName());
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            _templateBiz.getTemplateInfoObject(pro.getKey());
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Use-latest 4 counterpart of 01_2 for _template6; result stays null.
     */
    private void testTemplateBiz_04_2() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 4);
        
        renderInfo.setTemplateId(this._template6.getTemplateId());
        renderInfo.setTemplateName(this._template6.getTemplateName());
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            _templateBiz.getTemplateInfoObject(pro.getKey());
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Use-latest 4 counterpart of 01_3 for _template7, except that the profile's template is not
     * read here.
     */
    private void testTemplateBiz_04_3() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 4);
        
        renderInfo.setTemplateId(this._template7.getTemplateId());
        renderInfo.setTemplateName(this._template7.getTemplateName());
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            _templateBiz.getTemplateInfoObject(pro.getKey());
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Mode 4, use-latest 4 on _template2 (Education version 1): expects _template1 (version 10,
     * active 1) instead of the requested fixture. If the requested one came back, areEquals would
     * print the differing ids and versions, expected first, for example 10:1, and report Failed.
     */
    private void testTemplateBiz_05_1() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 4);
        
        renderInfo.setTemplateId(this._template2.getTemplateId());
        renderInfo.setTemplateName(this._template2.getTemplateName());
        
        TemplateInfo expect = _template1;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        _templateBiz.getTemplateInfoObject(pro.getKey());
        TemplateInfo result = pro.getTemplateInfo();
        
        compareResult(expect, result, null);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Same expectation as 05_1, starting from _template3 (Education version 2, active 8).
     */
    private void testTemplateBiz_05_2() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 4);
        
        renderInfo.setTemplateId(this._template3.getTemplateId());
        renderInfo.setTemplateName(this._template3.getTemplateName());
        
        TemplateInfo expect = _template1;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        _templateBiz.getTemplateInfoObject(pro.getKey());
        TemplateInfo result = pro.getTemplateInfo();
        
        compareResult(expect, result, null);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Same again from _template4 (Education version 3, active 8); still expects _template1.
     */
    private void testTemplateBiz_05_3() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 4);
        
        renderInfo.setTemplateId(this._template4.getTemplateId());
        renderInfo.setTemplateName(this._template4.getTemplateName());
        
        TemplateInfo expect = _template1;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        _templateBiz.getTemplateInfoObject(pro.getKey());
        TemplateInfo result = pro.getTemplateInfo();
        
        compareResult(expect, result, null);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Mode 4, use-latest 4 requested directly on _template1: expects that same fixture back.
     */
    private void testTemplateBiz_06() throws Exception
    {
        RenderRequestInfo renderInfo = createRenderRequest(4, 4);
    
        renderInfo.setTemplateId(this._template1.getTemplateId());
        renderInfo.setTemplateName(this._template1.getTemplateName());
        
        TemplateInfo expect = _template1;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        _templateBiz.getTemplateInfoObject(pro.getKey());
        TemplateInfo result = pro.getTemplateInfo();
        
        compareResult(expect, result, null);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Render mode 100 with use-latest 4 on _template7: expects no template; the profile is never
     * read.
     */
    private void testTemplateBiz_07() throws Exception
    {
        int invalidMode = 100;
        
        RenderRequestInfo renderInfo = createRenderRequest(invalidMode, 4);
        
        renderInfo.setTemplateId(this._template7.getTemplateId());
        renderInfo.setTemplateName(this._template7.getTemplateName());
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            _templateBiz.getTemplateInfoObject(pro.getKey());
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Use-latest 100 with mode 4 on _template7: expects no template; result is left null.
     */
    private void testTemplateBiz_08() throws Exception
    {
        int invalidUseLatest = 100;
        
        RenderRequestInfo renderInfo = createRenderRequest(4, invalidUseLatest);
        
        renderInfo.setTemplateId(this._template7.getTemplateId());
        renderInfo.setTemplateName(this._template7.getTemplateName());
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            _templateBiz.getTemplateInfoObject(pro.getKey());
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Pairs templateIdNotFound with _template7's name under mode 4 and use-latest 100; expects no
     * template, and result is never read.
     */
    private void testTemplateBiz_09() throws Exception
    {
        UUID templateIdNotFound = UUID.fromString("00000000-0000-0000-0000-000000000000");
        
        int invalidUseLatest = 100;
        
        RenderRequestInfo renderInfo = createRenderRequest(4, invalidUseLatest);
        
        renderInfo.setTemplateId(templateIdNotFound);
        renderInfo.setTemplateName(this._template7.getTemplateName());
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            _templateBiz.getTemplateInfoObject(pro.getKey());
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Mode 1 with use-latest 100 on _template7: unlike the mode 4 cases it expects the requested
     * fixture itself, so a DaoException here propagates and no verdict is printed.
     */
    private void testTemplateBiz_10() throws Exception
    {
        int invalidUseLatest = 100;
        
        RenderRequestInfo renderInfo = createRenderRequest(1, invalidUseLatest);
        
        renderInfo.setTemplateId(this._template7.getTemplateId());
        renderInfo.setTemplateName(this._template7.getTemplateName());
        
        TemplateInfo expect = _template7;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        _templateBiz.getTemplateInfoObject(pro.getKey());
        TemplateInfo result = pro.getTemplateInfo();
        
        compareResult(expect, result, null);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Same inputs and expectation as testTemplateBiz_10.
     */
    private void testTemplateBiz_11() throws Exception
    {
        int invalidUseLatest = 100;
        
        RenderRequestInfo renderInfo = createRenderRequest(1, invalidUseLatest);
        
        renderInfo.setTemplateId(this._template7.getTemplateId());
        renderInfo.setTemplateName(this._template7.getTemplateName());
        
        TemplateInfo expect = _template7;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        _templateBiz.getTemplateInfoObject(pro.getKey());
        TemplateInfo result = pro.getTemplateInfo();
        
        compareResult(expect, result, null);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Mode 2 with use-latest 100 on _template7: expects _template7 back unchanged.
     */
    private void testTemplateBiz_12() throws Exception
    {
        int invalidUseLatest = 100;
        
        RenderRequestInfo renderInfo = createRenderRequest(2, invalidUseLatest);
        
        renderInfo.setTemplateId(this._template7.getTemplateId());
        renderInfo.setTemplateName(this._template7.getTemplateName());
        
        TemplateInfo expect = _template7;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        _templateBiz.getTemplateInfoObject(pro.getKey());
        TemplateInfo result = pro.getTemplateInfo();
        
        compareResult(expect, result, null);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * Pairs _template1's id with a name no fixture uses, under mode 1 and use-latest 100; expects
     * no template, and result is never read from the profile.
     */
    private void testTemplateBiz_13() throws Exception
    {
        String templateNameNotFound = "Not Found";
        
        int invalidUseLatest = 100;
        
        RenderRequestInfo renderInfo = createRenderRequest(1, invalidUseLatest);
        
        renderInfo.setTemplateId(this._template1.getTemplateId());
        renderInfo.setTemplateName(templateNameNotFound);
        
        TemplateInfo expect = null;
        
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        pro.setRenderRequest(renderInfo);
        
        TemplateInfo result = null;
        String message = null;
        try
        {
            _templateBiz.getTemplateInfoObject(pro.getKey());
        }
        catch (DaoException ex)
        {
            message = ex.getMessage();
        }
        
        compareResult(expect, result, message);
        
        //clean datastore
        DrsWKL.getInstance().removeDataObject(pro.getKey());
    }
    
    /**
     * A null expect passes only on a null result; a null result against a non-null expect fails
     * without any field checks; otherwise the field comparison decides. A message, when given,
     * goes on a second line and does not change the verdict.
     */
    private void compareResult(TemplateInfo expect, TemplateInfo result, String message) throws IllegalArgumentException, IllegalAccessException
    {
        boolean areEquals = true;
        if(expect == null)
            areEquals = (result == null);
        else if(result == null)
            areEquals = false;
        else
            areEquals = areEquals(expect, result);
        
        //get current method name
        String testCase = new Throwable().fillInStackTrace().getStackTrace()[1].getMethodName();
        // testCase comes from stack frame 1, the method that called compareResult, so
        // compareResult must be called directly from the case; through a helper it would print the
        // helper's name. From testTemplateBiz_03 a full match prints "testTemplateBiz_03 is
        // Success".
        System.out.println(String.format("%s is %s", testCase, areEquals?"Success":"Failed"));
        
        if(message != null)
            System.out.println("Message:" + message);
    }
    
    /**
     * Compares fourteen fields with &= rather than stopping at the first difference, so each
     * mismatch with a non-null expected value is printed as expected:actual before the combined
     * result is returned. Render and system arguments are compared through Utility's serialized
     * form, not as objects.
     */
    private boolean areEquals(TemplateInfo expect, TemplateInfo result)
    {
        boolean areEquals = true;
        
        areEquals &=  areEquals(expect.getTemplateName(), result.getTemplateName());
        areEquals &=  areEquals(expect.getCategoryId(), result.getCategoryId());
        areEquals &=  areEquals(expect.getSubCategoryId(), result.getSubCategoryId());
        areEquals &=  areEquals(Utility.serializeRenderArg(expect.getRenderArgument()), Utility.serializeRenderArg(result.getRenderArgument()));
        areEquals &=  areEquals(Utility.serializeSXSystemArg(expect.getSystemArgument()), Utility.serializeSXSystemArg(result.getSystemArgument()));
        areEquals &=  areEquals(expect.getTemplateId(), result.getTemplateId());
        areEquals &=  areEquals(expect.getTemplateVersion(), result.getTemplateVersion());
        areEquals &=  areEquals(expect.getCreateOn(), result.getCreateOn());
        areEquals &=  areEquals(expect.getCreateBy(), result.getCreateBy());
        areEquals &=  areEquals(expect.getActive(), result.getActive());
        areEquals &=  areEquals(expect.getStatus(), result.getStatus());
        areEquals &=  areEquals(expect.getTemplateType(), result.getTemplateType());
        areEquals &=  areEquals(expect.getDomainName(),result.getDomainName());
        areEquals &=  areEquals(expect.getClassifier(), result.getClassifier());
        
        return areEquals;
    }
    
    /**
     * Null-safe and case-insensitive: two nulls match, a null expected against a non-null actual
     * fails without printing, and "Education" against "EDUCATION" matches. A non-null expected
     * against a null actual fails through equalsIgnoreCase and prints "Education:null".
     */
    private boolean areEquals(String a, String b)
    {
        if(a == null)
        {
            if(b == null)
                return true;
            else
                return false;
        }
        
        boolean result = a.equalsIgnoreCase(b);
        if(result == false)
            System.out.println(a+":"+b);
        
        return result;
    }
    
    /**
     * Same null rules as the String overload, with exact UUID equality.
     */
    private boolean areEquals(UUID a, UUID b)
    {
        
        if(a == null)
        {
            if(b == null)
                return true;
            else
                return false;
        }
        
        boolean result = a.equals(b);
        if(result == false)
            System.out.println(a+":"+b);
        
        return result;
    }

    /**
     * Integer.equals compares values, so two separately boxed 1000 values match even though == on
     * them could fail; nulls follow the String overload's rules.
     */
    private boolean areEquals(Integer a, Integer b)
    {
        if(a == null)
        {
            if(b == null)
                return true;
            else
                return false;
        }
        
        boolean result = a.equals(b);
        if(result == false)
            System.out.println(a+":"+b);
        
        return result;
    }
}
