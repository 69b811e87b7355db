/*
 * Gathers the paths of .pdw files from the template folder of each computer folder, leaving out
 * reserved folders, and feeds them to the shared FileProcessingQ. Each file added to the queue
 * also raises the total document count in TRSCommsRegion. Before each file, the scan checks the
 * command value in TRSCommsRegion and stops early when it is 2 or 3. Files left unqueued are
 * picked up by a later scan. doWork runs one full scan per call.
 */
package com.rentalin.prontodoc.sx.business.trs;

import com.rentalin.prontodoc.sx.service.trs.PdwFileFilter;
import com.rentalin.prontodoc.sx.utils.FileUtils;
import com.rentalin.prontodoc.sx.wkl.trs.FileProcessingQ;
import com.rentalin.prontodoc.sx.wkl.trs.TRSCommsRegion;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class FolderScanBiz {
	
	private String Filter;


	public String getFilter() {
		return Filter;
	}

	public void setFilter(String filter) {
		Filter = filter;
	}

    public void doWork()
    {
        scanRepository();
    }

    private void scanRepository()
    {
        ArrayList<String> pdwFiles = scanTemplates();

        // The list is consumed from the front, and each pass removes its head whether or not the
        // file was queued.
        while (pdwFiles.size() > 0)
        {
            String pdwFile = pdwFiles.get(0);
            // The command is read again before every file, so a stop takes effect between files;
            // files already queued stay in the queue.
            if(TRSCommsRegion.getCommand() == 2
            		|| TRSCommsRegion.getCommand() == 3)
            {
                return;
            }
            File fPdwFile = new File(pdwFile);
            // Skips files deleted since the listing, paths already in the queue (so repeated scans
            // don't queue a file twice), and names starting with "~".
            if (fPdwFile.exists() 
            	&& !FileProcessingQ.isExist(pdwFile)
            	&& !fPdwFile.getName().startsWith("~")) 
            {
                FileProcessingQ.addWorker(pdwFile);
                TRSCommsRegion.increaseTotalNumOfDoc();
            }
            pdwFiles.remove(0);
        }
    }


    private  ArrayList<String> scanTemplates()
    {
        ArrayList<String> result = new ArrayList<String>();
        FilenameFilter pdwFileFilter = new PdwFileFilter(".pdw");

        //Get Computer Folder list, without reserved folders
        ArrayList<String> computerFolders = FileUtils.getComputerFolders(false);

        for (String computer : computerFolders)
        {
            String templateFolder = FileUtils.getTemplateFolder(computer);
            File tempFolder = new File(templateFolder);
            if (tempFolder.exists())
            {
                File[] arrTemplates = tempFolder.listFiles(pdwFileFilter);
                // listFiles returns null when the path is not a readable directory, so that folder
                // is skipped.
                if (arrTemplates == null)
                {
                    continue;
                }
                for (File pdwFile : arrTemplates)
                {
                    result.add(pdwFile.getPath());
                }
            }
        }

        return result;
    }
}
