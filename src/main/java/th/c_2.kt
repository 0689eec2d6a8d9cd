/*
 * Holds caches built with createCache and keyed by Java class, for class and package wrappers and
 * for the types derived from the class wrapper.
 */
@file:JvmName("c_2")

package th

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.full.createType

private val a_5 = createCache { KClassImpl(it) }

private val b_5 = createCache { KPackageImpl(it) }

@Suppress("UNCHECKED_CAST")
fun <T : Any> getOrCreateKotlinClass(jClass: Class<T>): KClassImpl<T> = a_5.get(jClass) as KClassImpl<T>

fun b(jClass: Class<*>): KDeclarationContainer = b_5.get(jClass)

/**
 * These are the class's types with no arguments or annotations: this one is non-nullable and the
 * next is nullable.
 */
private val c_4 = createCache { getOrCreateKotlinClass(it).createType(emptyList(), false, emptyList()) }

private val d_4 = createCache { getOrCreateKotlinClass(it).createType(emptyList(), true, emptyList()) }

private val e_4 = createCache { ConcurrentHashMap<Any, Any>() }
