/*
 * Maps each constant of one enum type to a string, starting every constant at the empty string
 * through an EnumMap filled in the constructor. setValue skips null or empty text, so a value can
 * never be reset to empty. getValue returns either the last non-empty text or the empty default,
 * and null once clear() has emptied the map.
 */
package com.rentalor.enumeration;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * 以枚举值为键保存字符串属性值的映射,每个枚举值初始对应空字符串
 */
public class EnumHashValue<E extends Enum<E>> implements Serializable {
	private static final long serialVersionUID = -581584736183413658L;

	protected Map<E, String> mMap = null;

	/**
	 * @param elementType
	 *            特定枚举类型
	 */
	public EnumHashValue(Class<E> elementType) {
		mMap = new EnumMap<E, String>(elementType);
		int enumSize = elementType.getEnumConstants().length;
		for (int i = 0; i < enumSize; i++) {
			mMap.put(elementType.getEnumConstants()[i], KEmptyValue);
		}
	}

	/**
	 * @param key
	 *            特定枚举值类实例
	 * @param value
	 *            枚举值对应的属性值
	 */
	public void setValue(E key, String value) {
		if (!TextUtils.isEmpty(value)) {
			String currentValue = mMap.get(key);
			if (null != currentValue) {
				if (!currentValue.equals(value)) {
					mMap.remove(key);
					mMap.put(key, value);
				}
			} else {
				// Only reached after clear() has removed the key, since the constructor gives
				// every constant an entry.
				mMap.put(key, value);
			}
		}
	}

	/**
	 * @param key
	 *            特定枚举值类实例
	 * @return 返回枚举值对应的属性值
	 */
	public String getValue(E key) {
		return mMap.get(key);
	}

	public void clear() {
		mMap.clear();
	}

	private static final String KEmptyValue = "";
}
