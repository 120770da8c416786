package com.tordeno.comments;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

import java.util.List;

/**
 * Binds a list of Comment to rows. The list is kept by reference, not copied, so changes to it
 * appear only after notifyDataSetChanged.
 */
public final class CommentsAdapter extends BaseAdapter
{
	private LayoutInflater inflater = null;
	private List<Comment> comments;
	
	public CommentsAdapter(Activity activity, List<Comment> comments)
	{
		this.comments = comments;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private Comment getComment(int position)
	{
		return this.comments.get(position);
	}
	
	@Override
	public final int getCount()
	{
		return this.comments.size();
	}
	
	@Override
	public final Object getItem(int position)
	{
		return getComment(position);
	}
	
	@Override
	public final long getItemId(int position)
	{
		// Ids are positions, so they are not stable when items are inserted or removed.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;		
		// New rows are inflated and their child views cached in a ViewHolder tag. Recycled rows
		// reuse that tag, so every row must come from this same layout.
		if(convertView == null)
		{
			convertView = inflater.inflate(LayoutResources.widget_list_item_people_comments, null);
			holder = new ViewHolder();
			
			// identifica layout e tipagem dos elementos da widget para a lista
			holder.photo = (ImageView)convertView.findViewById(ViewIds.widget_list_item_people_comm_image_photo);
			holder.name = (TextView)convertView.findViewById(ViewIds.widget_list_item_people_comm_text_name);
			holder.comment = (TextView)convertView.findViewById(ViewIds.widget_list_item_people_comm_text_comment);
			
			// guarda o holder na view para reaproveitamento
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// seta determinadas propriedades de evento da linha para que, dessa forma, o list item não receba um efeito
		// de destaque quando receber foco (clicked), afetando o comportamento de destaque da linha a cada evento click
		convertView.setClickable(false);
		convertView.setFocusable(false);
		
		// pega informacoes do item de acordo com o indice (position) atual
		Comment comment = getComment(position);

		// Each field shown must be set on every call, since a recycled view still carries the
		// previous row's values.
		holder.name.setText(comment.name);
		holder.comment.setText(comment.text);
		
		// retorna o layout com os dados refrescados
		return convertView;
	}
}
