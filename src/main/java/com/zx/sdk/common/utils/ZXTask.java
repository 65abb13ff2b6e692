package com.zx.sdk.common.utils;

import com.zx.internal.core.ErrorLogger;
import com.zx.internal.core.MessageBuilder;
import com.zx.internal.core.TaskErrorHandler;
import com.zx.module.base.Listener;

import unnamed.LogUtil;

/**
 * 
 * 错误处理类
 * 
 */
public class ZXTask implements Runnable{
	
	public interface ErrorCallback {}
	
	private Runnable task;
	private ErrorCallback errorCallback;
	
	public ZXTask(Runnable r, ErrorCallback callback) {
		task = r;
		errorCallback = callback;
	}
	
	@Override
	public void run() {
		
		try {
			if (task != null) task.run();
		} catch (Throwable e) {
			if (errorCallback != null) {
				// Report the failure to the owning listener, then log it
				Listener listener = ((TaskErrorHandler) errorCallback).owner.listener;
				String msg = MessageBuilder.build(10008, e.getMessage());
				listener.onMessage(LogUtil.decode(""), msg);

				ErrorLogger.log(e, new StringBuilder().append(LogUtil.decode("")));
			}
		}
	}
}
