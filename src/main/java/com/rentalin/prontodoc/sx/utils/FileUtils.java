/*
 * Builds paths under the repository folder and keeps a cached list of computer folders: the
 * repository's subdirectories other than Temporary. Also holds small file helpers for existence
 * checks, deletion, whole-file reads and writes, and writing a failure reason as XML. Both cached
 * lists are guarded by the single locker object. getComputerFolders calls isProntoDocFolder, which
 * locks it again; this works because Java monitors are reentrant.
 */
package com.rentalin.prontodoc.sx.utils;

import com.rentalin.prontodoc.sx.expression.utils.StringUtility;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;
import com.rentalin.prontodoc.sx.wkl.common.UtilsWKL;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class FileUtils {

    /**
     * Guards the lazy creation and the rescans of both static folder lists.
     */
    private static Object locker = new Object();
    private static ArrayList<String> prontoDocFolders = null;
    private static ArrayList<String> computerFolders = null;

    public static String pathCombine(String... paths) {
        // No parts gives an empty string. Otherwise each part is joined with File(parent, child),
        // so ("/repo", "pc1", "Template") gives "/repo/pc1/Template" with the platform separator.
        if (paths.length == 0) {
            return "";
        }

        File combinedPath = new File(paths[0]);

        for (int i = 1; i < paths.length; i++) {
            combinedPath = new File(combinedPath, paths[i]);
        }

        return combinedPath.getPath();
    }

    public static String getTemplateFolder(String computerFolderName) {
        // The template path uses ServiceWKL's repository folder, while the temporary and computer
        // folder paths use UtilsWKL's.
        return FileUtils.pathCombine(ServiceWKL.getRepositoryFolder(),computerFolderName,
                "Template");
    }

    public static String getTemporaryFolder() {
        return FileUtils.pathCombine(UtilsWKL.getRepositoryFolder(),"Temporary");
    }
    
    public static String getComputerFolder(String computerFolderName) {
        return FileUtils.pathCombine(UtilsWKL.getRepositoryFolder(), computerFolderName);
    }

    public static ArrayList<String> getComputerFolders(boolean isRescan)
    {
        synchronized (locker)
        {
            String repositoryFolder = ServiceWKL.getRepositoryFolder();

            // The scan runs on first use or when isRescan is true. A rescan assigns a new list, so
            // lists returned earlier keep their old contents. If the repository folder cannot be
            // listed, listFiles returns null and the loop throws NullPointerException.
            if(computerFolders == null || isRescan) {
                computerFolders = new ArrayList<>();
                File dirInfo = new File(repositoryFolder);
                File[] folders = dirInfo.listFiles();
                for (File folder : folders) {
                    if (folder.isDirectory() && !isProntoDocFolder(folder)) {
                        computerFolders.add(folder.getName());
                    }
                }
            }

            // The cached list itself is returned, so changes made by one caller are seen by every
            // later caller.
            return computerFolders;
        }
    }

    public static ArrayList<String> getProntoDocFolders() {
        synchronized (locker) {
            // Built once and never refreshed.
            if (prontoDocFolders == null) {
                String repositoryFolder = UtilsWKL.getRepositoryFolder();

                prontoDocFolders = new ArrayList<String>();
                prontoDocFolders.add(FileUtils.pathCombine(repositoryFolder, "Temporary"));           
            }

            return prontoDocFolders;
        }
    }
    
    public static boolean isProntoDocFolder(File folder) {
        String folderPath = folder.getPath();
        ArrayList<String> prontoFolders = getProntoDocFolders();

        for (String prontoFolder : prontoFolders) {
            // Full paths are compared ignoring case. Temporary is left out only when the listed
            // child path and the UtilsWKL-based path have the same text apart from case.
            if (folderPath.compareToIgnoreCase(prontoFolder) == 0)
           	 return true;
        }

        return false;
    }
    
    public static boolean isOnComputerConfigured(String onComputer) {
        // Names, not paths, are compared, ignoring case; the folder list is scanned on first use.
        ArrayList<String> prontoFolders = getComputerFolders(false);
        
        for (String prontoFolder : prontoFolders) {
            if (prontoFolder.compareToIgnoreCase(onComputer) == 0)
           	 return true;
        }

        return false;
    }

    public static String getFileExtension(String path, char extensionSeparator)
    {
        // If the path is null or empty then return it immediately.
        if (StringUtility.isNullOrEmpty(path))
        {
            return path;
        }

        // The last separator wins: "report.tar.gz" with '.' gives "gz", and "name." gives an empty
        // string.
        int exSepIndex = path.lastIndexOf(extensionSeparator);

        // If there is no extension separator char found then there is
        // no extension. If it is out of bounds then something is wrong.
        if (exSepIndex < 0 || exSepIndex >= path.length())
        {
            return "";
        }
        else
        {
            return path.substring(exSepIndex+1);
        }
    }
    
    public static boolean isExists(String path){
    	try{
    		File file = new File(path);
    		return file.exists();
    	}catch(Exception ex){
    		return false;
    	}
    }
    
    public static boolean deleteFile(String fileName)
    {
        try
        {
            File f = new File(fileName);
            // A file that is already absent counts as deleted.
            if(f.exists())
                return f.delete();

            return true;
        }
        catch (Exception ex)
        {

            return false;
        }
    }

    public static void saveRenderFailedInfoToFile(String fileName, String reason) throws Exception
    {
        // The reason is written as the text of a <Reason> root element.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElement("Reason")).setTextContent(reason);
        FileHelper.createFile(fileName, SerializeHelper.docToString(doc), false);
    }
    
    public static void writeFile(String filePath, byte[] fileContent) throws IOException{
    	FileOutputStream fos = new FileOutputStream(filePath);
        fos.write(fileContent);
        fos.close();
    }
    
    public static byte[] readFile(String filePath) throws IOException{
    	File file = new File(filePath);
    	// Reads the whole file into an array sized from File.length(), looping because one read
    	// may return fewer bytes than asked. If the file ends early, an IOException is thrown. If
    	// the file grew, bytes past the original length are ignored.
    	InputStream is = new FileInputStream(file);

        // Get the size of the file
        long length = file.length();

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int)length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length
               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "+file.getName());
        }

        // Close the input stream and return bytes
        is.close();
        
        return bytes;
    }

}
