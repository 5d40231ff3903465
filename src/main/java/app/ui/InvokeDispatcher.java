/*
 * One-argument callback whose kind chooses among unrelated bodies. They step a SQL statement once
 * or read the first column of every row, pick a dispatcher out of a coroutine context element,
 * move to a key-value node's parent, or render a node as key=value. Nothing is stored besides
 * kind.
 */
package app.ui;

import kotlin.NotImplementedError;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

import core.VoidResult;
import data.ConfigSource;
import netutil.KeyValueNode;
import sqlite.SqlStatement;

public final class InvokeDispatcher implements Function1<Object, Object> {
    public final int kind;

    public InvokeDispatcher(int i) {
        this.kind = i;
    }

    public InvokeDispatcher(ConfigSource configSource) {
        this.kind = 1;
    }

    @Override
    public final Object invoke(final Object obj) {
        switch (this.kind) {
            case 0:
                return VoidResult.INSTANCE;
            case 1:
                throw new NotImplementedError();
            case 2:
                SqlStatement statement = (SqlStatement) obj;
                // Steps once and boxes the boolean that step returns.
                return Boolean.valueOf(statement.step());
            case 3:
                // Collects the first column of every row as an int.
                SqlStatement statement2 = (SqlStatement) obj;
                ListBuilder list = new ListBuilder();
                while (statement2.step()) {
                    // getLong is narrowed to int, so a value outside the int range wraps around.
                    list.add(Integer.valueOf((int) statement2.getLong(0)));
                }
                return com.bumptech.glide.e_2.f(list);
            case 4:
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                // Any element that is not a CoroutineDispatcher yields null.
                if (element instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) element;
                }
                return null;
            case 5:
                KeyValueNode node = (KeyValueNode) obj;
                com.bumptech.glide.e_2 parent = node.parent;
                // Yields null when the parent is missing or is not itself a KeyValueNode.
                if (parent instanceof KeyValueNode) {
                    return (KeyValueNode) parent;
                }
                return null;
            default:
                KeyValueNode node2 = (KeyValueNode) obj;
                // For example, key "a" with value 1 gives "a=1"; a null key or value appears as
                // null.
                return node2.key + "=" + node2.value;
        }
    }
}
