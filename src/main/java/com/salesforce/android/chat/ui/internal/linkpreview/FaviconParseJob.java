/*
 * Scans the text stored in pageUrl for an icon link and gives its href, or null, to the result
 * receiver. It cuts the text from the start of the first match of one FaviconParser pattern to the
 * end of the first match of a second pattern. It then collects every match of a third pattern
 * inside that slice, sorts them with FaviconParser$1 and keeps the last. Group 1 of a fourth
 * pattern, taken from that link, is the result.
 */
package com.salesforce.android.chat.ui.internal.linkpreview;

import com.salesforce.android.service.common.utilities.control.ResultReceiver;
import com.salesforce.android.service.common.utilities.threading.Job;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;

class FaviconParseJob implements Job<String> {
    /**
     * The value here is the text that is searched, not a page that is fetched; null makes the job
     * report null.
     */
    public String pageUrl;

    @Override
    public final void vfX77dt6KY9w8(ResultReceiver<String> resultReceiver) {
        Object startPattern = FaviconParser.vfX77dt6KY9w8;
        String content = this.pageUrl;
        String favicon = null;
        if (content != null) {
            // Cut out the section between the start and end patterns
            Matcher startMatcher = FaviconParser.vfX77dt6KY9w8.matcher(content);
            int start;
            if (startMatcher.find()) {
                start = startMatcher.start();
            } else {
                start = -1;
            }
            Matcher endMatcher = FaviconParser.yE4uvVG6GcDkkHDYxpNV56goWT.matcher(content);
            int end;
            if (endMatcher.find()) {
                end = endMatcher.end();
            } else {
                end = -1;
            }
            String section;
            // Both markers must be found; if either pattern is missing, the section and the final
            // result are null.
            if (start > -1 && end > -1) {
                section = content.substring(start, end);
            } else {
                section = null;
            }
            // Collect every icon link found in that section
            ArrayList<String> links;
            if (section == null) {
                links = null;
            } else {
                links = new ArrayList<>(5);
                Matcher linkMatcher = FaviconParser.fNoj3vpHUV40WBL.matcher(section);
                while (linkMatcher.find()) {
                    links.add(linkMatcher.group(0));
                }
            }
            // An empty list, meaning no icon link matched, skips straight to reporting null.
            if (links != null && links.size() > 0) {
                String bestLink;
                if (links.size() == 0) {
                    bestLink = null;
                } else {
                    if (links.size() > 1) {
                        Collections.sort(links, new FaviconParser$1());
                    }
                    // After sorting, the last element is the greatest under the FaviconParser$1
                    // ordering, and that one is chosen.
                    bestLink = links.get(links.size() - 1);
                }
                Matcher hrefMatcher = FaviconParser.ZM1T5huQ0HUg1MyjNMpUNnzoP.matcher(bestLink);
                String href;
                if (hrefMatcher.find()) {
                    href = hrefMatcher.group(1);
                } else {
                    href = null;
                }
                // If the chosen link has no match for the href pattern, favicon stays null.
                if (href != null) {
                    favicon = href;
                }
            }
        }
        // Reached whenever the method returns normally, so the receiver gets exactly one result,
        // null or an href.
        resultReceiver.setResult(favicon);
    }

    public FaviconParseJob() {}
}
