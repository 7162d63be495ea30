package com.melvevex.avm.core.core;

import android.os.AsyncTask;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * This class save current AsyncTask and parameters to execute
 * 
 * */
public class Operation {

	// -----------------------------------------
	// CLASS VARIABLES
	// -----------------------------------------

	private final int id;
	private final Class<? extends AsyncTask<Object, ?, ?>> classTask;
	private final Object context;
	private AsyncTask<Object, ?, ?> task;

	private Object[] params;

	// -----------------------------------------
	// METHODS
	// -----------------------------------------
	
	public Operation(int actionId, Object context, Class<? extends AsyncTask<Object, ?, ?>> task, Object ... params){
		super();
		this.id = actionId;
		this.context = context;
		this.classTask = task;
		fillParams(params);
	}
	
	// the operation itself is always passed as the first task parameter
	private void fillParams(Object ... params){
		// params is null when the caller passes an explicit null array.
		if(params == null || params.length == 0){
			this.params = new Object[] { this };
		}else{
			// The operation goes first, e.g. (a, b) becomes (this, a, b).
			this.params = new Object[params.length + 1];
			this.params[0] = this;
			for(int i = 1; i < this.params.length; i++) this.params[i] = params[i - 1];
		}
	}

	/**
	 * Get id of operation
	 * @return id
	 * */
	public int getId() {
		return id;
	}
	
	/**
	 * Start this operation on worker thread
	 * */
	@SuppressWarnings("unchecked")
	public void execute() {
		try {
			// A fresh task instance is built on every call, because an AsyncTask instance can be
			// executed only once.
			task = createTaskInstance(classTask, context);
			// Reflection failures below are only printed, and no task is started.
			task.execute(params);

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create Task for work in worker thread
	 * @param taskClass this parameter is class which is used for create instance
	 * @param ctx execute context
	 * */
	public <T> T createTaskInstance(Class<T> taskClass, Object ctx)
			throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, InstantiationException,
			IllegalAccessException, InvocationTargetException {
		Object task = null;
		// A nested task class is built through a public constructor taking its enclosing class,
		// with ctx as the argument. A top-level class needs a public no-arg constructor.
		Class<?> ctxClass = taskClass.getEnclosingClass();
		if (ctxClass != null) {
			Constructor<T> constr = taskClass.getConstructor(ctxClass);
			if (constr != null) task = constr.newInstance(ctx);
		} else {
			task = taskClass.newInstance();
		}

		return (T) task;
	}

	/**
	 * Check whether a task is currently running
	 * @return true if task is running
	 * */
	public boolean isExecute() {
		// True from execute until executed or cancel clears it. It does not check the AsyncTask's
		// own status.
		return task != null;
	}

	/**
	 * Clear task 
	 * @param task finished task
	 * */
	public void executed(AsyncTask<Object, ?, ?> task) {
		// Compared by identity, so a late callback from an older task cannot clear a newer one.
		if (this.task == task) this.task = null;
	}

	/**
	 * Cancel current task
	 * */
	public void cancel() {
		if (task != null) {
			boolean cancelled = task.cancel(true);
			try {
				// After a successful cancel the framework calls onCancelled() itself, so it is called
				// here only when the cancel failed. getMethod finds only public methods, so this
				// reflective call needs a public onCancelled() on the task class. Otherwise the
				// exception is only printed.
				if (!cancelled) classTask.getMethod("onCancelled").invoke(task);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			task = null;
		}
	}
}
