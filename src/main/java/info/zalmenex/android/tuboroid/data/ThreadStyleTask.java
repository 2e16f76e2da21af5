/*
 * Runs prepareView on every entry with the given settings and style, reporting progress to the
 * callback as it goes.
 */
package info.zalmenex.android.tuboroid.data;

import info.zalmenex.android.tuboroid.ThreadViewSettings;

final class ThreadStyleTask implements Runnable
{
	ThreadStyleTask(final ThreadEntryData[] datas, final ThreadViewSettings settings, final ThreadEntryData.ViewStyle style, final ProgressListener callback)
	{
		this.datas = datas;
		this.settings = settings;
		this.style = style;
		this.callback = callback;
	}
	
	final ThreadEntryData[]	datas;
	final ThreadViewSettings				settings;
	final ThreadEntryData.ViewStyle							style;
	final ProgressListener					callback;
	
	@Override
	public final void run()
	{
		// Each step is about a fifth of the entries, so at most four reports come from the loop.
		// For 10 entries the step is 3, reports 8, 9 and 10 follow the 3rd, 6th and 9th entries,
		// and the closing report is 12.
		int step = datas.length / 5 + 1;
		int n = step;
		int progress = 1;
		for (ThreadEntryData i : datas)
		{
			i.prepareView(settings, style);
			n--;
			if (n <= 0)
			{
				callback.onProgress(progress + 7);
				progress++;
				n = step;
			}
		}
		// Reported even for an empty array, where the loop does not run.
		callback.onProgress(12);
	}
}
