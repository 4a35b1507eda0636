/*
 * Null-tolerant jsoup lookups on a parsed Document. The tag lookups build on getElementsByTag. A
 * missing document or element yields null for element results and an empty string for text
 * results.
 */
package com.torbelio.android.plan.util;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 封装好的攻略解析类
 */
public class DocumentParserUtil {

    /**
     * 根据document和tag名获取Elements元素。
     *
     * @param document
     * @param key      tag
     * @return
     */
    public static Elements getElementsByTag(Document document, String key) {
        if (document != null) {
            Elements elements = document.getElementsByTag(key);
            return elements;
        } else {
            return null;
        }
    }

    /**
     * 获取该节点上的第index个等于key Element。
     *
     * @param document
     * @param key
     * @param index
     * @return
     */
    public static Element getElementByTag(Document document, String key, int index) {
        try {
            Elements elements = getElementsByTag(document, key);
            // An index at or past the size returns null; a negative index passes this check,
            // throws from get and is caught, also giving null.
            if (elements != null && elements.size() > index)
                return elements.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取第一个Element。
     *
     * @param document
     * @param key
     * @return
     */
    public static Element getFirstElementByTag(Document document, String key) {
        return getElementByTag(document, key, 0);
    }

    /**
     * 根据tag获取内容
     *
     * @param document
     * @param key
     * @return
     */
    public static String getTag(Document document, String key) {
        Element element = getFirstElementByTag(document, key);
        // Text of the first element with the tag, or "" when none matches.
        if (element != null)
            return element.text();
        else
            return "";
    }

    /**
     * 根据key获取value的内容
     *
     * @param document
     * @param key
     * @return
     */
    public static String getAttribute(Document document, String key, String value, String attributeKey) {
        if (document != null) {
            // Finds elements whose attribute key equals value, then returns attributeKey from the
            // first of them that has it, or "" if none does.
            Elements elements = document.getElementsByAttributeValue(key, value);
            return elements.attr(attributeKey);
        } else {
            return "";
        }
    }

}
