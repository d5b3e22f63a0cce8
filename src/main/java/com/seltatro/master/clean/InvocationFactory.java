package com.seltatro.master.clean;

/**
 * A factory responsible for producing instances of {@link Invocation} for a given model class.
 */
public final class InvocationFactory {
    private final Class targetClass;
    final InvocationOwner owner;
    private final boolean shouldInit;
    private final Object target;

    InvocationFactory(InvocationOwner owner, Object target) {
        this.owner = owner;
        this.shouldInit = true;
        this.target = target;
        this.targetClass = target != null ? target.getClass() : null;
    }

    /**
     * Returns a new instance of a {@link Invocation} for the given model class.
     *
     * @param modelClass The class that will be loaded by the {@link Invocation}.
     */
    public final Invocation create(Class modelClass) {
        Invocation invocation = new Invocation<>(owner.host.context,
                owner.host.registry,
                targetClass,
                owner.target, owner.targetClass, modelClass,
                owner.host.options,
                owner.host.loader, owner.host.cache);
        if (shouldInit) {
            invocation.setTarget(target);
        }
        return invocation;
    }
}
