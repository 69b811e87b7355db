/*
 * Carries a template update request. The template UUID, user, computer and record version are
 * fixed by the constructor, and a few optional typed settings follow. Any further fields go into a
 * HashMap keyed by TplKeyID, and callers fill, test, list and read it through the parameter
 * methods at the end.
 */
package com.rentalin.prontodoc.sx.param;

import com.rentalin.prontodoc.sx.enums.TplKeyID;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PdxpUpdateTemplate
{
    public PdxpUpdateTemplate(UUID TemplateID, String UserRequesting,
                              String OnComputer, int RecordVersion)
    {
        this.TemplateID = TemplateID;
        this.UserRequesting = UserRequesting;
        this.OnComputer = OnComputer;
        // RecordVersion has no default and is always supplied here, unlike in the render request
        // classes, where it defaults to 0.
        this.RecordVersion = RecordVersion;
    }

    public void setTemplateID(UUID TemplateID) { this.TemplateID = TemplateID; }
    public UUID getTemplateID() { return this.TemplateID; }
    private UUID TemplateID;

    public void setUserRequesting(String UserRequesting) { this.UserRequesting = UserRequesting; }
    public String getUserRequesting() { return this.UserRequesting; }
    private String UserRequesting;

    public void setOnComputer(String OnComputer) { this.OnComputer = OnComputer; }
    public String getOnComputer() { return this.OnComputer; }
    private String OnComputer;

    public void setRecordVersion(int RecordVersion) { this.RecordVersion = RecordVersion; }
    public int getRecordVersion() { return this.RecordVersion; }
    private int RecordVersion;
    
    public void setClassifier(String Classifier) { this.Classifier = Classifier; }
    public String getClassifier() { return this.Classifier; }
    private String Classifier = null;

    public void setMedia(int Media) { this.Media = Media; }
    public int getMedia() { return this.Media; }
    /**
     * Media, RenderOption, Channel and UseLatest default to 0, so 0 cannot show whether a setter
     * was called.
     */
    private int Media = 0;
        
    public void setRenderOption(int RenderOption) { this.RenderOption = RenderOption; }
    public int getRenderOption() { return this.RenderOption; }
    private int RenderOption = 0;

    public void setChannel(int Channel) { this.Channel = Channel; }
    public int getChannel() { return this.Channel; }
    private int Channel = 0;

    public void setUseLatest(int UseLatest) { this.UseLatest = UseLatest; }
    public int getUseLatest() { return this.UseLatest; }
    private int UseLatest = 0;

    // Further template fields keyed by TplKeyID
    Map<TplKeyID, Object> optionalParams = new HashMap<TplKeyID, Object>();
	/**
	 * Empties the map, after which getKeys returns an empty view and getValue returns null for
	 * every key.
	 */
	public void clearParams() {optionalParams.clear();}
	/**
	 * HashMap put replaces any earlier value for the same key, so the last setParam for a key
	 * wins, and a null value is stored as an entry.
	 */
	public void setParam(TplKeyID key, Object data) {optionalParams.put(key, data);}
	/**
	 * Needed to tell a key stored with a null value apart from an absent key, because getValue
	 * returns null in both cases.
	 */
	public boolean isExistKeyID(TplKeyID key) { return optionalParams.containsKey(key); }
	/**
	 * Returns the map's live key view rather than a copy, so later setParam or clearParams calls
	 * show through it, and removing a key through it removes the entry. HashMap gives no fixed
	 * iteration order.
	 */
	public Set<TplKeyID> getKeys() { return optionalParams.keySet(); }
	/**
	 * Returns null when the key is absent. Callers must cast the Object to the type that was
	 * stored for that key.
	 */
	public Object getValue(TplKeyID key) { return optionalParams.get(key); }
}
