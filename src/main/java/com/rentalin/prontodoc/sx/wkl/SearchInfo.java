/*
 * Holds the inputs of a table search: keyword parameters keyed by TplKeyID, table, column, tag and
 * keyword metadata, ordering settings and a result-type bit mask. Masks are derived from these.
 * getMaskNumberOfKeyword ORs one bit per given parameter, and getMaskNumberOfSetOne adds one bit
 * per keyword that parameterInfo classifies as SubSet.One. isRecordCountOnly and isGroupCountOnly
 * each test one bit of searchResult. Both derived masks are computed on first call and cached once
 * non-zero, so parameters and parameterInfo must be filled in before the first call.
 */
package com.rentalin.prontodoc.sx.wkl;

import com.rentalin.prontodoc.sx.PdxServiceException;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 查询对象基础类
 *
 */
public abstract class SearchInfo {
    /**
     * Zero means not yet computed; while no parameter is set it stays zero and is recomputed on
     * every call.
     */
    private long maskNumberOfKeyword=0;//输入参数掩码(二进制)
    public List<Long> selectedKeywordMatchWithCol;// 表名列明对应数据落在buff的索引
    public String tableAlias;
    public String tableName;
    public Map<Long, String> leftJoinTable; //alias -> tablename
    public Map<Long, PDTemplateConstants.TableColumnInfo> columnInfo;//列信息
    public Map<TplTagID, PDTemplateConstants.TableTagInfo> tagInfo;
    public Map<TplKeyID, PDTemplateConstants.TableKeywordInfo> parameterInfo;
    /**
     * Same caching rule as maskNumberOfKeyword, but for keywords classified SubSet.One.
     */
    private int maskNumberOfSet1 =0;//参数类型为SUBSET1输入参数掩码  和(二进制) 用索引计算

    /**
     * A HashMap keeps no insertion order; only which keys are present affects the keyword mask.
     */
    private Map<TplKeyID, Object> listParams = new HashMap<TplKeyID, Object>();//根据索引计算的key-value
    private int numberOfKeywordMininum;

    protected long allowedResultColumn;
    public long getAllowedResultColumn() {
        return allowedResultColumn;
    }

    public void setAllowedResultColumn(long allowedResultColumn) {
        this.allowedResultColumn = allowedResultColumn;
    }
    private List<Integer> subSetPart1;//参数类型为SUBSET3 两个字段(Part1,Part3)
    private String subSetPart2;//参数类型为SUBSET3 两个字段
    public List<Integer> getSubSetPart1() {
        return subSetPart1;
    }

    public void setSubSetPart1(List<Integer> subSetPart1) {
        this.subSetPart1 = subSetPart1;
    }

    public String getSubSetPart2() {
        return subSetPart2;
    }

    public void setSubSetPart2(String subSetPart2) {
        this.subSetPart2 = subSetPart2;
    }

    private long collationMaskNumber;//排序参数的位掩码
    private List<TplTagID> listCollationParam=null;//排序的参数类型
    private List<String> listOrderType=null;
    public long getCollationMaskNumber() {
        return collationMaskNumber;
    }

    public void setCollationMaskNumber(long collationMaskNumber) {
        this.collationMaskNumber = collationMaskNumber;
    }

    public List<String> getListOrderType() {
        // Created empty on first read so callers can add to the returned list directly; setting
        // null makes the next read start a new empty list.
        if(listOrderType==null)
            listOrderType=new ArrayList<String>();
        return listOrderType;
    }

    public void setListOrderType(List<String> listOrderType) {
        this.listOrderType = listOrderType;
    }

    public List<TplTagID> getListCollationParam() {
        // Same lazy creation as getListOrderType.
        if(listCollationParam==null)
            listCollationParam=new ArrayList<TplTagID>();
        return listCollationParam;
    }

    public void setListCollationParam(List<TplTagID> listCollationParam) {
        this.listCollationParam = listCollationParam;
    }

    //参数类型为Parameter的关键字个数
    public int getNumberOfKeywordMininum() {
        return numberOfKeywordMininum;
    }

    public void setNumberOfKeywordMininum(int numberOfKeywordMininum) {
        this.numberOfKeywordMininum = numberOfKeywordMininum;
    }

    public long searchResult; //SearchResult查询的结果类型掩码  是否只查询

    public long getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(long searchResult) {
        this.searchResult = searchResult;
    }

    /**
     * 是否只查询  若结果掩码包含此类型 只查询个数
     *
     * @return
     */
    public boolean isRecordCountOnly() {
        // Tests bit 1 (value 2): searchResult 6 gives true here and in isGroupCountOnly, while 4
        // gives false here.
        if ((searchResult & 2L) == 2L) {
            return true;
        }
        return false;
    }

    /**
     * 是否只分组查询
     *
     * @return
     */
    public boolean isGroupCountOnly() {
        // Tests bit 2 (value 4), independently of the record-count bit.
        if ((searchResult & 4L) == 4L) {
            return true;
        }
        return false;
    }

    /**
     * 返回输入参数掩码
     *
     * @return
     */
    public long getMaskNumberOfKeyword() {
        // Once non-zero the cached mask is returned unchanged, so parameters set after the first
        // call are not reflected.
        if (0==maskNumberOfKeyword) {
            maskNumberOfKeyword = getOptionalArgumentMask();
        }
        return maskNumberOfKeyword;
    }

    /**
     * 返回参数类型为SUBSET1输入参数掩码
     *
     * @return
     */
    public int getMaskNumberOfSetOne() {
        // Reads parameterInfo, which must be non-null by the first call or the iteration throws
        // NullPointerException.
        if (maskNumberOfSet1 ==0) {
            maskNumberOfSet1 = getMaskNumberOfSet(PDTemplateConstants.SubSet.One);
        }
        return maskNumberOfSet1;
    }

    public Set<TplKeyID> getParameterKeys() {
        // A live view of the parameter map, so keys added later by setParameter appear in it.
        return listParams.keySet();
    }

    /**
     * 通过键找到参数
     *
     * @param key
     * @return
     */
    public Object getParameter(TplKeyID key) {
        // A key mapped to null counts as present and returns null; only an absent key throws.
        if (!listParams.containsKey(key)) {
            throw new PdxServiceException(String.format("0x0702000100000001", key.toString()));
        }
        return listParams.get(key);
    }

    /**
     * 向输入参数列表中输入参数
     *
     * @param key
     * @param value
     */
    public void setParameter(TplKeyID key, Object value) {
        // Both branches store the value, so a repeated key replaces the earlier value.
        if (listParams.containsKey(key)) {
            listParams.put(key, value);
            return;
        }
        listParams.put(key, value);
    }

    /**
     * 组装输入参数掩码
     *
     * @return
     */
    private long getOptionalArgumentMask() {
        // Each parameter key sets bit 2^value; keys with values 0 and 3 give 1 + 8 = 9. Values of
        // 63 or more set every bit below, so they still count as given.
        long mask = 0;
        Iterator<Map.Entry<TplKeyID, Object>> iterator = listParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<TplKeyID, Object> entry = iterator.next();
            double key = entry.getKey().getValue();
            mask |= (long) Math.pow(2, key);
        }
        return mask;
    }

    /**
     * 组装特定参数类型的输入参数掩码
     *
     * @param setType
     * @return
     */
    private int getMaskNumberOfSet(PDTemplateConstants.SubSet setType) {
        int mask = 0;
        Iterator<Map.Entry<TplKeyID, PDTemplateConstants.TableKeywordInfo>> iterator = parameterInfo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<TplKeyID, PDTemplateConstants.TableKeywordInfo> entry = iterator.next();
            PDTemplateConstants.TableKeywordInfo keywordInfo = parameterInfo.get(entry.getKey());
            // Keywords with no info or another classification add nothing. Map keys are distinct,
            // so the sum equals an OR: values 1 and 2 give 2 + 4 = 6.
            if (keywordInfo != null && setType == keywordInfo.getSubSetClassification()) {
                double key = entry.getKey().getValue();
                mask += (int) Math.pow(2, key);
            }
        }
        return mask;
    }

    public Map<TplTagID, PDTemplateConstants.TableTagInfo> getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(Map<TplTagID, PDTemplateConstants.TableTagInfo> tagInfo) {
        this.tagInfo = tagInfo;
    }
}
