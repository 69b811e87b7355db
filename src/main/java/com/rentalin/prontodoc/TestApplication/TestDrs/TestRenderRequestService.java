/*
 * Drives one render request through RenderRequestService by hand. A DrsWKL profile with a task
 * count of 2 asks RenderRequestBiz for tasks by key. Each returned RenderRequestInfo is wrapped in
 * a DRSData, and these replace the singleton's schedule pool. The first pooled item is registered
 * as current working data, and its UUID key goes to processRenderRequest.
 */
package com.rentalin.prontodoc.TestApplication.TestDrs;

import com.rentalin.prontodoc.sx.business.drs.RenderRequestBiz;
import com.rentalin.prontodoc.sx.business.drs.RenderRequestService;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.wkl.drs.DRSData;
import com.rentalin.prontodoc.sx.wkl.drs.DRSProfile;
import com.rentalin.prontodoc.sx.wkl.drs.DrsWKL;

import java.util.ArrayList;
import java.util.UUID;

public class TestRenderRequestService {
	RenderRequestService _renderRequestService = new RenderRequestService();
	RenderRequestBiz _renderRequestBiz = new RenderRequestBiz();
	
	public void test() {

		this.testCase_01();
	}
	private void testCase_01()
	{
		ArrayList<UUID> processingReqIds = new ArrayList<UUID>();
		DRSProfile pro = DrsWKL.getInstance().createInstance();
		pro.setNumOfTask(2);
		// Starts with an empty list of request ids already in process.
		pro.setProcessingReqIds(processingReqIds);
		this._renderRequestBiz.getTasks(pro.getKey());
		//Prepare data for data pool.
		this.prepareDataPool(pro.getRenderRequests());
		// Needs at least one render request from getTasks, and only the first pooled item is
		// processed.
		DRSData drsData = DrsWKL.getInstance().getScheduleDataPool().get(0);
		UUID key = DrsWKL.getInstance().insertCurrentWorkingData(drsData);
		_renderRequestService.processRenderRequest(key);
	}
	private void prepareDataPool(ArrayList<RenderRequestInfo> requestInfos)
	{
		ArrayList<DRSData> newDataPools = new ArrayList<DRSData>();
		// The existing pool list is emptied in place before the new list takes its place.
		DrsWKL.getInstance().getScheduleDataPool().clear();
		DRSData drsData;
		for(int i = 0 ; i < requestInfos.size() ; i++)
		{
			drsData = DrsWKL.getInstance().createDRSDataInstance();
			drsData.setRender(requestInfos.get(i));	
			newDataPools.add(drsData);
		}
		DrsWKL.getInstance().setScheduleDataPool(newDataPools);
	}
}
