/*
 * Keeps operation wrappers in a per-instance Hashtable keyed by UUID. createInstance takes a fresh
 * key from GuidUtils, stores the new wrapper under it and returns it. getInstance and setInstance
 * read and replace entries by key, and removeDataObject drops an entry and then releases its key
 * through GuidUtils.
 */
package com.rentalin.prontodoc.sx.wkl;

import com.rentalin.prontodoc.sx.utils.GuidUtils;

import java.util.Hashtable;
import java.util.UUID;

/**
 * 基础仓库
 * Uuid与结果对象关系的统一存储在这里
 *
 */
public abstract class BaseWKL {

    /**
     * 仓库 key : 操作对应的Uuid,value : 操作的结果对象
     */
    private Hashtable<UUID, BaseParamWrapper> repositorys = new Hashtable<UUID, BaseParamWrapper>();

    /**
     * 创建操作封装对象
     */
    public BaseParamWrapper createInstance() {
        BaseParamWrapper element = new BaseParamWrapper();
        UUID key = GuidUtils.getInstance().newGuid();
        element.setKey(key);
        // Stored before returning, so any holder of the key gets this same wrapper back through
        // getInstance.
        repositorys.put(key, element);
        return element;
    }

    /**
     * 获取操作封装元素对象
     */
    public BaseParamWrapper getInstance(UUID key) {
        // Hashtable throws NullPointerException for a null key, so a real key is required here and
        // in the other methods.
        if (!repositorys.containsKey(key)) {
            return null;
        }
        return repositorys.get(key);
    }

    /**
     * 保存操作封装对象
     *
     * @param key
     * @param value
     */
    public void setInstance(UUID key, BaseParamWrapper value) {
        // Either way key ends up mapped to value; a null value makes Hashtable.put throw
        // NullPointerException.
        if (repositorys.containsKey(key)) {
            repositorys.remove(key);
        }
        repositorys.put(key, value);
    }

    /**
     * 删除操作封装对象
     *
     * @param key
     * @throws Exception
     */
    public void removeDataObject(UUID key) throws Exception {
        Object value = repositorys.remove(key);
        // GuidUtils is called only when an entry was actually removed, so an unknown key changes
        // nothing.
        if (value != null) {
            GuidUtils.getInstance().removeGuid(key);
        }
    }
}
